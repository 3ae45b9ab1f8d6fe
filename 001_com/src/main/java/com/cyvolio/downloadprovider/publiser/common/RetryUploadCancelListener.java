package com.cyvolio.downloadprovider.publiser.common;

import android.content.DialogInterface;

/** No upload again: the tip stays. */
class RetryUploadCancelListener implements DialogInterface.OnClickListener {
    private final PublisherActivity activity;

    RetryUploadCancelListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
