package com.cyvolio.downloadprovider.publiser.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The title bar's follow button has faded out. */
class FollowHideAnimatorListener extends AnimatorListenerAdapter {
    private final PublisherActivity activity;

    FollowHideAnimatorListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.smallFollowBtn.setVisibility(View.GONE);
        PublisherActivity.resetFollowHiding(activity);
    }
}
