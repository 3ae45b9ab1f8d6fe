package com.cyvolio.downloadprovider.frame.thunder.ui;

import android.view.View;
import android.view.animation.Animation;

/** The tip banner shows while it turns in, and goes again a while after (MSG_DISMISS_TIP). */
class ShowAnimationListener implements Animation.AnimationListener {
    private static final int MSG_DISMISS_TIP = 642983;
    private static final long TIP_SHOWN_MS = 2000;

    private final ThunderFragment mFragment;

    ShowAnimationListener(ThunderFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        mFragment.mTipLy.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mFragment.mMainHdl.removeMessages(MSG_DISMISS_TIP);
        mFragment.mMainHdl.sendEmptyMessageDelayed(MSG_DISMISS_TIP, TIP_SHOWN_MS);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
