package com.cyvolio.downloadprovider.commonview.anim;

import com.cyvolio.downloadprovider.util.Rotate3dAnimation;

/** Ready-made view animations: a flat turn about the vertical axis (a card flip). */
public final class AnimationFactory {

    private AnimationFactory() {
    }

    /** Turns from one angle to another about (centerX, centerY), without moving back. */
    public static Rotate3dAnimation createRotation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        return new Rotate3dAnimation(fromDegrees, toDegrees, centerX, centerY, 0f, true, false);
    }
}
