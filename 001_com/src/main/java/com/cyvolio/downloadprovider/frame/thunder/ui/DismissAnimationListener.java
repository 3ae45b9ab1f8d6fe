package com.cyvolio.downloadprovider.frame.thunder.ui;

import android.view.View;
import android.view.animation.Animation;

/** The tip banner is hidden once it has turned out. */
class DismissAnimationListener implements Animation.AnimationListener {
    private final ThunderFragment mFragment;

    DismissAnimationListener(ThunderFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mFragment.mTipLy.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
