package com.cyvolio.downloadprovider.frame.resource;

import android.view.View;
import android.view.animation.Animation;

/** The refresh tip slid in: it shows, then slides out (after its delay). */
class RefreshTipInListener implements Animation.AnimationListener {
	private final ResourceDynListFragment fragment;

	RefreshTipInListener(ResourceDynListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		fragment.refreshTipLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.hideRefreshTip();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
