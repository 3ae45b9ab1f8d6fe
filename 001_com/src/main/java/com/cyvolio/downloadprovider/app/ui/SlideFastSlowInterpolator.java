/*
 * Animation curve with a steep parabola from 0 up to (splitX, splitY), then a flatter parabola
 * with its vertex at (startX, endY).
 */
package com.cyvolio.downloadprovider.app.ui;

import android.view.animation.Interpolator;

public class SlideFastSlowInterpolator implements Interpolator {

	private float firstCoefficient;

	private float secondCoefficient;

	private float splitX;

	private float startX;

	private float splitY;

	private float endY;

	public SlideFastSlowInterpolator(float splitX, float startX, float splitY,
			float endY) {
		this.splitX = splitX;
		this.startX = startX;
		this.splitY = splitY;
		this.endY = endY;
		// Both pieces pass through (splitX, splitY), so the curve is continuous there. For splitX
		// 0.5, splitY 0.8, startX 1 and endY 1, the coefficients are 3.2 and -0.8: 0.75 maps to
		// 0.95 and 1 maps to 1. splitX must differ from 0 and from startX.
		firstCoefficient = this.splitY / (this.splitX * this.splitX);
		secondCoefficient = (this.splitY - this.endY)
				/ ((this.splitX - this.startX) * (this.splitX - this.startX));
	}

	@Override
	public float getInterpolation(float input) {
		float ret = 0;
		if (input <= splitX) {
			ret = firstCoefficient * input * input;
		} else {
			ret = secondCoefficient * (input - this.startX)
					* (input - this.startX) + this.endY;
		}
		new StringBuilder("input:").append(input).append("ret:").append(ret);
		return ret;
	}
}
