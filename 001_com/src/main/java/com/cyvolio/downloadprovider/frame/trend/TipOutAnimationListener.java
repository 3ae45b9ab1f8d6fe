package com.cyvolio.downloadprovider.frame.trend;

import android.view.View;
import android.view.animation.Animation;

/** The refresh tip has gone: it is hidden and a next tip may show. */
class TipOutAnimationListener implements Animation.AnimationListener {
    private final TrendFragment fragment;

    TipOutAnimationListener(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.refreshTipLayout.setVisibility(View.INVISIBLE);
        TrendFragment.clearRefreshTipShowing(fragment);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
