package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The PC connect failure message is confirmed: it closes (its dismiss listener resumes scanning). */
final class ConnectFailedConfirmListener implements DialogInterface.OnClickListener {
    final CameraActivity activity;

    ConnectFailedConfirmListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
