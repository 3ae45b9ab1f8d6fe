package com.cyvolio.downloadprovider.tmp;

import android.view.animation.Animation;

/** When the phone icon has faded in, the left icon fades in. */
class PhoneFadeInListener implements Animation.AnimationListener {
	private final PCTransferActivity activity;

	PhoneFadeInListener(PCTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.isFinishing()) {
			PCTransferActivity.fadeInLeftIcon(activity);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
