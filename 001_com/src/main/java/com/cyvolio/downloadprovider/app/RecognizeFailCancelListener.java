package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** The recognition failure message is closed: the app preview runs again. */
final class RecognizeFailCancelListener implements DialogInterface.OnCancelListener {
    final CameraActivity activity;

    RecognizeFailCancelListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.restartAppPreview();
    }
}
