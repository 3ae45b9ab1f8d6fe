package com.cyvolio.downloadprovider.frame.trend;

import android.view.View;
import android.view.animation.Animation;

/** The refresh tip slides in, then starts hiding (the hide waits 2.5 s). */
class TipInAnimationListener implements Animation.AnimationListener {
    private final TrendFragment fragment;

    TipInAnimationListener(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.refreshTipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        TrendFragment.hideRefreshTip(fragment);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
