package com.cyvolio.downloadprovider.task.bt;

import android.view.View;
import android.view.animation.Animation;

/**
 * The delete bar is hidden once it has slid out.
 */
final class HideAnimationListener implements Animation.AnimationListener {
	private final BTTaskDetailController controller;

	HideAnimationListener(BTTaskDetailController controller) {
		this.controller = controller;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		controller.downloadControlLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
