package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager;

/** The follow server answered a follow. */
class FollowResultCallback implements FollowManager.FollowCallback {
    private final PublisherActivity activity;
    private final String channelId;

    FollowResultCallback(PublisherActivity activity, String channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    @Override
    public void onFollowResult(boolean success, long userId) {
        if (success) {
            activity.changeFansCount(true);
            activity.onFollowSuccess(channelId);
        } else {
            activity.onFollowFailed();
        }
    }
}
