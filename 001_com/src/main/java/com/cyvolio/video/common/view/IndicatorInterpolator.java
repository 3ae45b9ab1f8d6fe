package com.cyvolio.video.common.view;

import android.view.animation.Interpolator;

/**
 * Eases the page indicator's icons in and out (slow at both ends).
 */
public class IndicatorInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
