package com.cyvolio.downloadprovider.tmp;

import android.view.animation.Animation;

/** When the bottom icon has faded in, the round starts again from the phone icon. */
class BottomIconFadeInListener implements Animation.AnimationListener {
	private final PCTransferActivity activity;

	BottomIconFadeInListener(PCTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.isFinishing()) {
			activity.fadeOutIcon();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
