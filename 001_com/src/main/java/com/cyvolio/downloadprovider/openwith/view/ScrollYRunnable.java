package com.cyvolio.downloadprovider.openwith.view;

/**
 * Moves a picture sideways back to an edge (the bounce at the first or last picture): a steady
 * rate for 200 ms, flingVelocity holding how far it has gone.
 */
final class ScrollYRunnable implements Runnable {
    /** One step a frame. */
    private static final long FRAME = 16;
    private static final long DURATION = 200;
    private final XLCustomImageView view;
    private final long startTime;
    private final float rate;

    ScrollYRunnable(XLCustomImageView view, long startTime, float rate) {
        this.view = view;
        this.startTime = startTime;
        this.rate = rate;
    }

    @Override
    public void run() {
        long elapsed = Math.min(DURATION, System.currentTimeMillis() - startTime);
        float target = rate * elapsed;
        view.translateBy(target - view.flingVelocity, 0);
        view.flingVelocity = target;
        if (elapsed < DURATION) {
            view.handler.postDelayed(this, FRAME);
        }
    }
}
