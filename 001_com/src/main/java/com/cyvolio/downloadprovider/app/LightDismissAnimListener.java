package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.view.animation.Animation;

/** The guide's rocket: the light is gone; the guide ends. */
final class LightDismissAnimListener implements Animation.AnimationListener {
	final GuideGalleryActivity activity;

	LightDismissAnimListener(GuideGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.light.setVisibility(View.INVISIBLE);
		activity.handler.sendEmptyMessage(GuideHandler.GO_MAIN);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
