package com.cyvolio.downloadprovider.app.ui;

import android.view.animation.Interpolator;

/** SlideLayout's content slide: fast at first, slowing to a stop (a fifth-power ease-out). */
final class ScrollInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * t * t * t + 1.0f;
	}
}
