package com.cyvolio.downloadprovider.tmp;

import android.view.animation.Animation;

/** When the right icon has faded in, the bottom icon fades in. */
class RightIconFadeInListener implements Animation.AnimationListener {
	private final PCTransferActivity activity;

	RightIconFadeInListener(PCTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.isFinishing()) {
			PCTransferActivity.fadeInBottomIcon(activity);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
