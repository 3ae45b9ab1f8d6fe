package com.cyvolio.shortvideolib.fragment;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    final RecordVideoFragment2 fragment;
    final View view;

    HideOnAnimationEndListener(RecordVideoFragment2 fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * A view animation does not change visibility itself, so the view is set to GONE once the
     * animation ends.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
