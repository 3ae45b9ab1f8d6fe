package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The same-Wi-Fi message closed: scanning goes on shortly. */
final class WifiDialogDismissListener implements DialogInterface.OnDismissListener {
    final CameraActivity activity;

    WifiDialogDismissListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.resumeScanDelayed();
    }
}
