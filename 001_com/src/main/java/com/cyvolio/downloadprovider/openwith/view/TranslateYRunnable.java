package com.cyvolio.downloadprovider.openwith.view;

/**
 * Moves a picture up or down by rate × duration over duration ms (closing a gap at the top or
 * bottom), scrollOffsetY holding how far it has gone.
 */
final class TranslateYRunnable implements Runnable {
    /** One step a frame. */
    private static final long FRAME = 16;
    private final XLCustomImageView view;
    private final float duration;
    private final long startTime;
    private final float rate;

    TranslateYRunnable(XLCustomImageView view, float duration, long startTime, float rate) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.rate = rate;
    }

    @Override
    public void run() {
        float elapsed = Math.min(duration, System.currentTimeMillis() - startTime);
        float target = rate * elapsed;
        view.translateBy(0, target - view.scrollOffsetY);
        view.scrollOffsetY = target;
        if (elapsed < duration) {
            view.handler.postDelayed(this, FRAME);
        }
    }
}
