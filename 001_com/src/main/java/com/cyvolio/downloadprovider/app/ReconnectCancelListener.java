package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** Keep the connected PC: the question closes. */
final class ReconnectCancelListener implements DialogInterface.OnClickListener {
    final CameraActivity activity;

    ReconnectCancelListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
