package com.cyvolio.downloadprovider.tmp;

import android.view.animation.Animation;

/** When the left icon has faded in, the right icon fades in. */
class LeftIconFadeInListener implements Animation.AnimationListener {
	private final PCTransferActivity activity;

	LeftIconFadeInListener(PCTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.isFinishing()) {
			PCTransferActivity.fadeInRightIcon(activity);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
