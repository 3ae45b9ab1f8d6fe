package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager;

/** The follow server answered an unfollow. */
class UnfollowResultCallback implements FollowManager.FollowCallback {
    private final PublisherActivity activity;

    UnfollowResultCallback(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowResult(boolean success, long userId) {
        if (activity.isFinishing()) {
            return;
        }
        if (success) {
            activity.changeFansCount(false);
            activity.setFollowState(false);
        } else {
            activity.setFollowState(true);
        }
    }
}
