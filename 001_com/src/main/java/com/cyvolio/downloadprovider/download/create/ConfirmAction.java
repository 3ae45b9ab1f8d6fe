package com.cyvolio.downloadprovider.download.create;

import android.content.DialogInterface;

/** The confirm button: the task of the request is made. */
final class ConfirmAction implements DialogInterface.OnClickListener {
    final OuterDownloadInteractionActivity activity;

    ConfirmAction(OuterDownloadInteractionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OuterDownloadInteractionActivity.createDownloadTask(activity);
    }
}
