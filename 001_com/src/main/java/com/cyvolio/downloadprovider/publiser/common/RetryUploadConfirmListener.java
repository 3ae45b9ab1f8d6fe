package com.cyvolio.downloadprovider.publiser.common;

import android.content.DialogInterface;

/** Upload again: the failed queue starts again. */
class RetryUploadConfirmListener implements DialogInterface.OnClickListener {
    private final PublisherActivity activity;

    RetryUploadConfirmListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PublisherActivity.retryUpload(activity);
    }
}
