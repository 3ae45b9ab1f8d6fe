package com.cyvolio.downloadprovider.web;

import android.view.View;
import android.view.animation.Animation;

/** The toolbar is gone once it has slid out. */
class ToolbarHideListener implements Animation.AnimationListener {
    private final ThunderBrowserActivity activity;

    ToolbarHideListener(ThunderBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.toolbarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
