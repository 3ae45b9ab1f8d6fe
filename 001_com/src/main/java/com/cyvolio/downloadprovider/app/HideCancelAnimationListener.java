package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** When the cancel button has gone out, it is hidden. */
class HideCancelAnimationListener implements Animation.AnimationListener {
    private final ResourceBoxMySitesView view;

    HideCancelAnimationListener(ResourceBoxMySitesView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.cancelButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
