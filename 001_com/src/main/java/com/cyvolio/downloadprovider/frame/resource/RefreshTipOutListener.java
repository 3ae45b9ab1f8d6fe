package com.cyvolio.downloadprovider.frame.resource;

import android.view.View;
import android.view.animation.Animation;

/** The refresh tip slid out: it is gone, and the next tip may show. */
class RefreshTipOutListener implements Animation.AnimationListener {
	private final ResourceDynListFragment fragment;

	RefreshTipOutListener(ResourceDynListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.refreshTipLayout.setVisibility(View.GONE);
		ResourceDynListFragment.clearRefreshTipShowing(fragment);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
