package com.cyvolio.downloadprovider.publiser.common;

import android.view.View;

/** A tap on the failed-upload tip offers to upload again. */
class TipsClickListener implements View.OnClickListener {
    private final PublisherActivity activity;

    TipsClickListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.uploadFailed || activity.isUploadFailedState()) {
            PublisherActivity.showRetryUploadDialog(activity);
        }
    }
}
