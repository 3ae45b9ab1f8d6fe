package com.cyvolio.downloadprovider.publiser.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The title bar's follow button has faded in. */
class FollowShowAnimatorListener extends AnimatorListenerAdapter {
    private final PublisherActivity activity;

    FollowShowAnimatorListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.smallFollowBtn.setVisibility(View.VISIBLE);
        PublisherActivity.resetFollowShowing(activity);
    }
}
