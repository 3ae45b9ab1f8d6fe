/*
 * Animation curve made of two parabolas that rises from 0, overshoots to peakValue at turnPoint,
 * then settles to 1.
 */
package com.cyvolio.downloadprovider.app.ui;

import android.view.animation.Interpolator;

public class HomePageBounceInterpolator implements Interpolator {

	private float turnPoint = 0.53F;

	private float peakValue = 1.013F;

	private float leftCoefficient;

	private float rightCoefficient;

	public HomePageBounceInterpolator() {
		computeCoefficients();
	}

	public HomePageBounceInterpolator(float turnPoint, float peakValue) {
		this.turnPoint = turnPoint;
		this.peakValue = peakValue;
		computeCoefficients();

	}

	/**
	 * The left parabola gives 0 at input 0 and peakValue at turnPoint. The right one gives
	 * peakValue at turnPoint and 1 at input 1. With the defaults, 0.53 maps to 1.013 and 1 maps to
	 * 1. turnPoint must lie strictly between 0 and 1, or a divisor becomes zero.
	 */
	private void computeCoefficients() {
		leftCoefficient = -peakValue / (turnPoint * turnPoint);
		float temp = 1 - turnPoint;
		rightCoefficient = (peakValue - 1) / (temp * temp);
	}

	@Override
	public float getInterpolation(float input) {
		float ret = 0;
		if (input <= turnPoint) {
			ret = leftCoefficient * (input - turnPoint) * (input - turnPoint)
					+ peakValue;
		} else {
			ret = rightCoefficient * (input - 1) * (input - 1) + 1;
		}
		new StringBuilder("input:").append(input).append("ret:").append(ret);
		return ret;
	}

}
