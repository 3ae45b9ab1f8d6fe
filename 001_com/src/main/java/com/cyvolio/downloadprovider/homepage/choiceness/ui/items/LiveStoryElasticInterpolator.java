/*
 * Supplies an elastic ease-out timing curve that overshoots past 1 and then settles on it.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.view.animation.LinearInterpolator;

/** Elastic ease-out curve. */
final class LiveStoryElasticInterpolator extends LinearInterpolator {
    final float amplitude = 1.0f;
    final ChoicenessLiveStoryItemView.LiveStoryHolder holder;
    final float period;

    LiveStoryElasticInterpolator(ChoicenessLiveStoryItemView.LiveStoryHolder liveStoryHolder) {
        this.holder = liveStoryHolder;
        this.period = 0.7f;
    }

    @Override
    public final float getInterpolation(float f) {
        // Computes 2^(-10f)·sin(2π(f−s)/0.7)+1, where s = 0.7/(2π)·asin(1) = 0.175. For example, f
        // = 0.5 gives about 1 + 0.03125·0.2225 ≈ 1.007. Inputs 0 and 1 are returned exactly.
        return (f == 0.0f || f == 1.0f) ? f : (float) ((this.amplitude * Math.pow(2.0d, -10.0f * f) * Math.sin((6.283185307179586d * (f - ((this.period / 6.283185307179586d) * Math.asin(1.0f / this.amplitude)))) / this.period)) + 1.0d);
    }
}
