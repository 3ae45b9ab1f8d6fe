package com.cyvolio.downloadprovider.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The "loading" dots: one, two, three dots in turn while started. */
public class AnimationDot extends TextView {

    private static final long STEP_MS = 400L;
    private int dots = 0;
    private boolean running = false;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            dots = dots % 3 + 1;
            setText("...".substring(0, dots));
            postDelayed(this, STEP_MS);
        }
    };

    public AnimationDot(Context context) {
        super(context);
    }

    public AnimationDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        dots = 0;
        post(step);
    }

    public void stop() {
        running = false;
        removeCallbacks(step);
        setText("");
    }

    public boolean isRunning() {
        return running;
    }

    public void startDotAnimation() {
        start();
    }

    public void stopDotAnimation() {
        stop();
    }

    public void startAnimation() {
        start();
    }

    public void stopAnimation() {
        stop();
    }
}
