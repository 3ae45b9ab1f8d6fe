package com.cyvolio.shortvideolib.view.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Chains view animations: animate(view) starts a step, thenAnimate(view) adds one that runs after
 * it, start() plays them in order; each step may scale its views and tell its start and stop.
 */
public class ViewAnimator {
    private final List<AnimationBuilder> steps = new ArrayList<AnimationBuilder>();
    private AnimatorSet running;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().add(views);
    }

    AnimationBuilder add(View... views) {
        AnimationBuilder step = new AnimationBuilder(this, views);
        steps.add(step);
        return step;
    }

    public ViewAnimator start() {
        List<Animator> sets = new ArrayList<Animator>();
        for (AnimationBuilder step : steps) {
            sets.add(step.build());
        }
        running = new AnimatorSet();
        running.playSequentially(sets);
        running.start();
        return this;
    }

    public void cancel() {
        if (running != null) {
            running.cancel();
        }
    }

    /** One step of the chain. */
    public static class AnimationBuilder {
        private final ViewAnimator animator;
        private final View[] views;
        private final List<Animator> animators = new ArrayList<Animator>();
        private long duration = 300;
        private AnimationListener.Start start;
        private AnimationListener.Stop stop;

        AnimationBuilder(ViewAnimator animator, View[] views) {
            this.animator = animator;
            this.views = views;
        }

        public AnimationBuilder scale(float... values) {
            for (View v : views) {
                animators.add(ObjectAnimator.ofFloat(v, "scaleX", values));
                animators.add(ObjectAnimator.ofFloat(v, "scaleY", values));
            }
            return this;
        }

        public AnimationBuilder duration(long millis) {
            duration = millis;
            return this;
        }

        public AnimationBuilder onStart(AnimationListener.Start listener) {
            start = listener;
            return this;
        }

        public AnimationBuilder onStop(AnimationListener.Stop listener) {
            stop = listener;
            return this;
        }

        public AnimationBuilder thenAnimate(View... views) {
            return animator.add(views);
        }

        public ViewAnimator start() {
            return animator.start();
        }

        AnimatorSet build() {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.setDuration(duration);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (start != null) {
                        start.onStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (stop != null) {
                        stop.onStop();
                    }
                }
            });
            return set;
        }
    }
}
