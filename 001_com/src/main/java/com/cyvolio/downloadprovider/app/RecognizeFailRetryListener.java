package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The recognition failure message's "take again": the app preview runs again. */
final class RecognizeFailRetryListener implements DialogInterface.OnClickListener {
    final CameraActivity activity;

    RecognizeFailRetryListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.restartAppPreview();
    }
}
