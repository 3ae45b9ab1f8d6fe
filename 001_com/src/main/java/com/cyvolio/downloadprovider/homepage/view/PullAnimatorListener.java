package com.cyvolio.downloadprovider.homepage.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** While one of the pull layout's animations runs, the layout counts as moving on its own. */
class PullAnimatorListener extends AnimatorListenerAdapter {
    final PullLayout layout;

    PullAnimatorListener(PullLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.isAutoAnimate = true;
        layout.isTouchOrRunning = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.isAutoAnimate = false;
        layout.isTouchOrRunning = false;
    }
}
