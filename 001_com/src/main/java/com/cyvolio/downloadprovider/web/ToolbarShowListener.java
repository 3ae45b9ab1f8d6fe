package com.cyvolio.downloadprovider.web;

import android.view.animation.Animation;

/** The toolbar's buttons follow the page once it has slid in. */
class ToolbarShowListener implements Animation.AnimationListener {
    private final ThunderBrowserActivity activity;

    ToolbarShowListener(ThunderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.updateNavButtons();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
