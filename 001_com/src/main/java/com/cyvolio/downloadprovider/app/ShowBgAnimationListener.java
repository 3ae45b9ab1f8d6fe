package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** When the search list's background has come in, it stays shown. */
class ShowBgAnimationListener implements Animation.AnimationListener {
    private final ResourceBoxMySitesView view;

    ShowBgAnimationListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.completeListBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
