package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.view.View;
import android.view.animation.Animation;

/** The tip slides in, then starts hiding (the hide waits 2.5 s). */
class ShowTipsAnimationListener implements Animation.AnimationListener {
	private final ResourceGroupIndexFragment fragment;

	ShowTipsAnimationListener(ResourceGroupIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		fragment.tipsContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.hideTips();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
