package com.cyvolio.downloadprovider.frame.entertainment;

import android.view.animation.Animation;

/** Marks a picture's fade-in as running while it runs, so it is not started twice. */
class ImageAnimationListener implements Animation.AnimationListener {
	private final ImageLoader loader;
	private final ImageLoader$ImageData imageData;

	ImageAnimationListener(ImageLoader loader, ImageLoader$ImageData imageData) {
		this.loader = loader;
		this.imageData = imageData;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		imageData.mPlayingAnimation = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		imageData.mPlayingAnimation = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
