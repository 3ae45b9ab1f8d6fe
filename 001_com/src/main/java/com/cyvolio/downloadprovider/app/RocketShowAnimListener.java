package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** The guide's rocket: the small rocket is shown; the big one fades in under the light. */
final class RocketShowAnimListener implements Animation.AnimationListener {
	final GuideGalleryActivity activity;

	RocketShowAnimListener(GuideGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.rocketSmall.setVisibility(View.INVISIBLE);
		activity.rocketBig.setVisibility(View.VISIBLE);
		activity.rocketBig.startAnimation(activity.fadeInAnim);
		activity.light.setVisibility(View.VISIBLE);
		activity.light.startAnimation(activity.lightShowAnim);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
