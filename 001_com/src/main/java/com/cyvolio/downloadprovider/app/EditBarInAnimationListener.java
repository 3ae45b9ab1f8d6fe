package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** The edit bar slides in (edit mode of the file page): it shows from the start of the slide. */
final class EditBarInAnimationListener implements Animation.AnimationListener {
	private final TaskDetailGroup group;

	EditBarInAnimationListener(TaskDetailGroup group) {
		this.group = group;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		group.editBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
