package com.cyvolio.downloadprovider.tmp;

import android.view.animation.Animation;

/** The bottom icon is the last of the round: once it has faded in, every icon stays lit. */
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
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
