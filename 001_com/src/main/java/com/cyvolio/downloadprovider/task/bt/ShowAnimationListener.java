package com.cyvolio.downloadprovider.task.bt;

import android.view.animation.Animation;

/**
 * The delete bar takes clicks once it has slid in.
 */
final class ShowAnimationListener implements Animation.AnimationListener {
	private final BTTaskDetailController controller;

	ShowAnimationListener(BTTaskDetailController controller) {
		this.controller = controller;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		BTTaskDetailController.enableDownloadControl(controller);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
