package com.cyvolio.downloadprovider.app.ui.metro;

import android.view.animation.Animation;

/** The download tile's rotate-out has ended: it rotates back in, showing its other face. */
final class FirstAnimListener implements Animation.AnimationListener {
	final XLMetroViewDownTask view;

	FirstAnimListener(XLMetroViewDownTask view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.rotateIn(view.secondAnimListener);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
