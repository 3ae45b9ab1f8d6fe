package com.cyvolio.downloadprovider.openwith.view;

/**
 * Zooms a picture from its scale to the target around a point, one two-hundredth of the change
 * each millisecond for 200 ms.
 */
final class ZoomRunnable implements Runnable {
    /** One step a frame. */
    private static final long FRAME = 16;
    private static final long DURATION = 200;
    private final XLCustomImageView view;
    private final long startTime;
    private final float fromScale;
    private final float stepScale;
    private final float focalX;
    private final float focalY;

    ZoomRunnable(XLCustomImageView view, long startTime, float fromScale, float stepScale, float focalX, float focalY) {
        this.view = view;
        this.startTime = startTime;
        this.fromScale = fromScale;
        this.stepScale = stepScale;
        this.focalX = focalX;
        this.focalY = focalY;
    }

    @Override
    public void run() {
        long elapsed = Math.min(DURATION, System.currentTimeMillis() - startTime);
        view.zoomBy(fromScale + stepScale * elapsed, focalX, focalY);
        if (elapsed < DURATION) {
            view.handler.postDelayed(this, FRAME);
        }
    }
}
