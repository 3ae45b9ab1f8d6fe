package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** While the PC connect failure message shows, nothing is scanned. */
final class ConnectFailedShowListener implements DialogInterface.OnShowListener {
    final CameraActivity activity;

    ConnectFailedShowListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.scanEnabled = false;
    }
}
