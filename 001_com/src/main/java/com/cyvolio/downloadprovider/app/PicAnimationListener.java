package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** The scan line over the uploaded picture stopped: it is hidden. */
final class PicAnimationListener implements Animation.AnimationListener {
    final PicProcessActivity activity;

    PicAnimationListener(PicProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.scanLine.setVisibility(View.GONE);
    }
}
