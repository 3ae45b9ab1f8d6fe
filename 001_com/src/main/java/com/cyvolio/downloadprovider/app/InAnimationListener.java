package com.cyvolio.downloadprovider.app;

import android.view.animation.Animation;

/** A page of the task details group slides out (the page left): keys wait until it is done. */
final class InAnimationListener implements Animation.AnimationListener {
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
