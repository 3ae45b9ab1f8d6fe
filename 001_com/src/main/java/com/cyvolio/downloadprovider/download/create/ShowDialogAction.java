package com.cyvolio.downloadprovider.download.create;

import android.content.DialogInterface;

/** Cancelling the confirm panel turns the request down: the screen closes. */
final class ShowDialogAction implements DialogInterface.OnCancelListener {
    final OuterDownloadInteractionActivity activity;

    ShowDialogAction(OuterDownloadInteractionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
