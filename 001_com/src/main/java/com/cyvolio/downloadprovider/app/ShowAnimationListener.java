package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** The BT file page's delete button has slid down (leaving edit mode): it goes. */
final class ShowAnimationListener implements Animation.AnimationListener {
	private final BTTaskDetailInfoActivity activity;

	ShowAnimationListener(BTTaskDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.editMode) {
			activity.deleteButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
