package com.cyvolio.downloadprovider.publiser.common;

/** The publisher server's page came: it fills the header. */
class PublisherInfoCallback implements PublisherInfoLoader.Callback {
    private final PublisherActivity activity;

    PublisherInfoCallback(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPublisherInfo(PublisherInfo info) {
        if (activity.isFinishing()) {
            return;
        }
        PublisherActivity.markLoaded(activity);
        activity.bindPublisherInfo(info);
    }
}
