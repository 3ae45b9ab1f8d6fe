package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The reconnect question closed: unless a connect started, scanning goes on shortly. */
final class ReconnectDismissListener implements DialogInterface.OnDismissListener {
    final CameraActivity activity;

    ReconnectDismissListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        synchronized (activity.pcLock) {
            if (activity.pcConnecting) {
                return;
            }
        }
        activity.resumeScanDelayed();
    }
}
