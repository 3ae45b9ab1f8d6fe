package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The switch-Wi-Fi message closed: scanning goes on shortly. */
final class SwitchWifiDismissListener implements DialogInterface.OnDismissListener {
    final CameraActivity activity;

    SwitchWifiDismissListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.resumeScanDelayed();
    }
}
