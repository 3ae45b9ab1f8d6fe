package com.cyvolio.downloadprovider.app;

import android.view.animation.Animation;

/** The BT file page's delete button has slid up (entering edit mode): it takes taps. */
final class HideAnimationListener implements Animation.AnimationListener {
	private final BTTaskDetailInfoActivity activity;

	HideAnimationListener(BTTaskDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.deleteButton.setEnabled(activity.editMode);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
