package com.cyvolio.downloadprovider.frame.entertainment.guess;

import android.view.View;
import android.view.animation.Animation;

/** Hides the swiped cell's snapshot once it has flown off. */
class FlyAnimationListener implements Animation.AnimationListener {
    private final GuessLikeActivity activity;

    FlyAnimationListener(GuessLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.overlayView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
