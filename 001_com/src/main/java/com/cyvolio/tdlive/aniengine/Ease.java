package com.cyvolio.tdlive.aniengine;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/** The easings a tween step can take. */
public final class Ease {
    private Ease() {
    }

    public static final Interpolator none = new LinearInterpolator();
    public static final Interpolator in = new AccelerateInterpolator();
    public static final Interpolator out = new DecelerateInterpolator();
    public static final Interpolator inOut = new AccelerateDecelerateInterpolator();
}
