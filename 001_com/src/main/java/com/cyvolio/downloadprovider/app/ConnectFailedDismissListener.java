package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The PC connect failure message closed: scanning goes on shortly. */
final class ConnectFailedDismissListener implements DialogInterface.OnDismissListener {
    final CameraActivity activity;

    ConnectFailedDismissListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.resumeScanDelayed();
    }
}
