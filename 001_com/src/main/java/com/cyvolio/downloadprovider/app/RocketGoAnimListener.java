package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** The guide's rocket: the rocket is gone; the light fades. */
final class RocketGoAnimListener implements Animation.AnimationListener {
	final GuideGalleryActivity activity;

	RocketGoAnimListener(GuideGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.rocketBig.setVisibility(View.INVISIBLE);
		activity.light.startAnimation(activity.lightDismissAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
