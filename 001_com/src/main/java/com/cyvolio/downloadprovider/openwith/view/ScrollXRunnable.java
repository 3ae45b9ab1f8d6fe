package com.cyvolio.downloadprovider.openwith.view;

/**
 * Scrolls a tall picture up or down after a short vertical drag: the image moves at a steady rate
 * for 250 ms, scrollOffsetY holding how far it has gone.
 */
final class ScrollXRunnable implements Runnable {
    /** One step a frame. */
    private static final long FRAME = 16;
    private static final long DURATION = 250;
    private final XLCustomImageView view;
    private final long startTime;
    private final float rate;

    ScrollXRunnable(XLCustomImageView view, long startTime, float rate) {
        this.view = view;
        this.startTime = startTime;
        this.rate = rate;
    }

    @Override
    public void run() {
        long elapsed = Math.min(DURATION, System.currentTimeMillis() - startTime);
        float target = rate * elapsed;
        view.translateBy(0, target - view.scrollOffsetY);
        view.scrollOffsetY = target;
        if (elapsed < DURATION) {
            view.handler.postDelayed(this, FRAME);
        }
    }
}
