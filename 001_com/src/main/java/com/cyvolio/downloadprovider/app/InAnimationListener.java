package com.cyvolio.downloadprovider.app;

import android.view.animation.Animation;

/** A page of the task details group slides (the page left; OutAnimationListener: the page shown): keys wait until it is done. */
class InAnimationListener implements Animation.AnimationListener {
	private final TaskDetailGroup group;

	InAnimationListener(TaskDetailGroup group) {
		this.group = group;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		group.transitionState = 1;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		group.transitionState = 0;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
