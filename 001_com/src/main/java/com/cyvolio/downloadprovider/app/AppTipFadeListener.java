package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** The app scanner's tip has faded out: it is hidden. */
final class AppTipFadeListener implements Animation.AnimationListener {
    final CameraActivity activity;

    AppTipFadeListener(CameraActivity activity) {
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
        activity.captureAppTip.setVisibility(View.GONE);
    }
}
