package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** The browser's add animation: its flying picture (forView) hides when it ends. */
class ShrinkAnimationListener implements Animation.AnimationListener {
    private View small;

    ShrinkAnimationListener(BrowserWebView view) {
    }

    ShrinkAnimationListener forView(View small) {
        this.small = small;
        return this;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (small != null) {
            small.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
