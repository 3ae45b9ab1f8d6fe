package com.cyvolio.tdlive.util;

import android.animation.Animator;

/** An Animator.AnimatorListener whose callbacks do nothing until overridden. */
public class AnimatorAdapter implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
