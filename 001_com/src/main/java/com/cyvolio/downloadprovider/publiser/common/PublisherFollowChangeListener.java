package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.downloadprovider.homepage.follow.FollowChangeListener;

/** Following this user from another page shows here too. */
class PublisherFollowChangeListener implements FollowChangeListener {
    private final PublisherActivity activity;

    PublisherFollowChangeListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowChanged(long userId, boolean followed) {
        if (userId == activity.userId && !activity.isFinishing()) {
            activity.setFollowState(followed);
        }
    }
}
