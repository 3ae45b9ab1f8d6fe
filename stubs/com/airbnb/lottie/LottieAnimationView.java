// Stand-in for Lottie (com.airbnb.lottie; the support-library versions are not served by a
// registry), a renderer, not rebuilt: the view keeps the animation it is given and runs its
// animator (play a(), loop a(boolean), cancel c(), pause d()), but draws no frames of its own.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public final f a = new f();
    private String animationName;
    private String imageAssetsFolder;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimation(String assetName) {
        animationName = assetName;
    }

    public void setImageAssetsFolder(String folder) {
        imageAssetsFolder = folder;
    }

    /** Loops the animation, or plays it once. */
    public void a(boolean loop) {
        a.b.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
    }

    /** Plays the animation. */
    public void a() {
        a.b.start();
    }

    /** Cancels the animation. */
    public void c() {
        a.b.cancel();
    }

    /** Pauses the animation at its frame. */
    public void d() {
        a.b.pause();
    }

    public boolean isAnimating() {
        return a.b.isRunning();
    }
}
