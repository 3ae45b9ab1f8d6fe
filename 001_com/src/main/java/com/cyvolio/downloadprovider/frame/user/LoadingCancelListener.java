package com.cyvolio.downloadprovider.frame.user;

import android.content.DialogInterface;

/** Cancelling the wait for a video's page gives it up: the screen no longer holds the dialog. */
final class LoadingCancelListener implements DialogInterface.OnCancelListener {
    private final ActivityMyRecord activity;

    LoadingCancelListener(ActivityMyRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ActivityMyRecord.loadingDialog = null;
    }
}
