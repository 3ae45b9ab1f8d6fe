package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** The guide's rocket: the big rocket is in; it takes off. */
final class FadeInAnimListener implements Animation.AnimationListener {
	final GuideGalleryActivity activity;

	FadeInAnimListener(GuideGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.rocketBig.startAnimation(activity.rocketGoAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
