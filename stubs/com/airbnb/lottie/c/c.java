// Stand-in for Lottie (com.airbnb.lottie; the support-library versions are not served by a
// registry), a renderer, not rebuilt. Named as its callers name it: the animator that drives the
// frames; d is the current frame, a(frame) sets it.
package com.airbnb.lottie.c;

import android.animation.ValueAnimator;

public class c extends ValueAnimator {
    public float d;

    public c() {
        setFloatValues(0f, 1f);
        setDuration(1000L);
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                d = animation.getAnimatedFraction();
            }
        });
    }

    public void a(float frame) {
        d = frame;
    }
}
