package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.downloadprovider.member.login.callback.LoginResultCallback;

/** Signed in to follow: the follow goes on (unless the page is the user's own). */
class FollowLoginCallback implements LoginResultCallback {
    private final PublisherActivity activity;
    private final String channelId;

    FollowLoginCallback(PublisherActivity activity, String channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    @Override
    public void onLoginCompleted(boolean isSuccess, int errorCode, Object data) {
        if (isSuccess && !activity.isFinishing() && com.cyvolio.downloadprovider.member.login.LoginHelper.getInstance().getUserId() != activity.userId) {
            activity.requestFollow(channelId);
        }
    }
}
