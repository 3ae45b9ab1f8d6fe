package com.cyvolio.downloadprovider.download.create;

import android.content.DialogInterface;

/** The panel closed after a confirm: the screen waits for the create result, which closes it. */
final class DismissDialogAction implements DialogInterface.OnDismissListener {
    final OuterDownloadInteractionActivity activity;

    DismissDialogAction(OuterDownloadInteractionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.createArguments == null) {
            activity.finish();
        }
    }
}
