package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.downloadprovider.upload.task.UploadListener;

/** The upload queue of the user's posts shows in the tip. */
class PublisherUploadListener implements UploadListener {
    private final PublisherActivity activity;

    PublisherUploadListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress, int completed, int total) {
        activity.updateUploadTips(progress, completed, total);
    }

    @Override
    public void onFinished() {
        PublisherActivity.hideTips(activity);
    }

    @Override
    public void onFailed() {
        PublisherActivity.markUploadFailed(activity);
        PublisherActivity.showUploadFailTips(activity);
    }
}
