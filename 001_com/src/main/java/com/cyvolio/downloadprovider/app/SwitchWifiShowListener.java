package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** While the switch-Wi-Fi message shows, nothing is scanned. */
final class SwitchWifiShowListener implements DialogInterface.OnShowListener {
    final CameraActivity activity;

    SwitchWifiShowListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.scanEnabled = false;
    }
}
