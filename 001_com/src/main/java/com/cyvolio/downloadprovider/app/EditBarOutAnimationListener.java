package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** The edit bar has slid out (edit mode ended): it goes. */
final class EditBarOutAnimationListener implements Animation.AnimationListener {
	private final TaskDetailGroup group;

	EditBarOutAnimationListener(TaskDetailGroup group) {
		this.group = group;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		group.editBar.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
