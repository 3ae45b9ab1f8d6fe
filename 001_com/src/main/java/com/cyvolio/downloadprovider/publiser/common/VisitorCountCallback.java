package com.cyvolio.downloadprovider.publiser.common;

/** The server's visitor count shows in the header. */
class VisitorCountCallback implements VisitorNetworkHelper.CountCallback {
    private final PublisherActivity activity;

    VisitorCountCallback(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisitorCount(int count) {
        if (!activity.isFinishing()) {
            PublisherActivity.updateVisitorCount(activity, count);
        }
    }
}
