package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** When the search list's background has gone out, it is hidden. */
class HideBgAnimationListener implements Animation.AnimationListener {
    private final ResourceBoxMySitesView view;

    HideBgAnimationListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.completeListBg.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
