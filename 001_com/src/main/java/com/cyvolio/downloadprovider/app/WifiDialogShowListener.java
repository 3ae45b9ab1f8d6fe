package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** While the same-Wi-Fi message shows, nothing is scanned. */
final class WifiDialogShowListener implements DialogInterface.OnShowListener {
    final CameraActivity activity;

    WifiDialogShowListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.scanEnabled = false;
    }
}
