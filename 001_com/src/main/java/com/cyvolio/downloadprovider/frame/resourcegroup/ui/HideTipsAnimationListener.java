package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.view.View;
import android.view.animation.Animation;

/** The tip has gone: it is hidden and a next tip may show. */
class HideTipsAnimationListener implements Animation.AnimationListener {
	private final ResourceGroupIndexFragment fragment;

	HideTipsAnimationListener(ResourceGroupIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.tipsContainer.setVisibility(View.INVISIBLE);
		fragment.tipsShown = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
