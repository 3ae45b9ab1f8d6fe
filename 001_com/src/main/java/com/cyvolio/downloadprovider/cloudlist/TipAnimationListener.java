package com.cyvolio.downloadprovider.cloudlist;

import android.view.View;
import android.view.animation.Animation;

/** The tip bar shows while its animation runs and goes when it ends. */
class TipAnimationListener implements Animation.AnimationListener {
    private final CloudListMainFragment fragment;

    TipAnimationListener(CloudListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.tipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.tipLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
