package com.cyvolio.downloadprovider.download.speedup;

/**
 * One frame of the speed-up animation: the flicker image runs from the start of the orange part to
 * the progress edge (flickerStep px a frame, faster after its first run), the frames at the edge
 * cycle, and the next frame is posted.
 */
final class FlickerRunnable implements Runnable {
    static final long FRAME_MS = 30L;

    final FlickerProgressBar bar;

    FlickerRunnable(FlickerProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        float edge = (bar.progress / bar.maxProgress) * bar.barWidth;
        bar.flickerPosition += bar.flickerStep * FlickerProgressBar.dpToPx(bar, 1);
        if (bar.flickerPosition > edge - bar.flickerWidth) {
            // Back to the start of the run; from the second run on it moves faster.
            bar.updateFlickerPosition();
            FlickerProgressBar.clearFlickerPending(bar);
            FlickerProgressBar.setFlickerStepToFour(bar);
        }
        bar.frameIndex++;
        if (bar.frameIndex >= bar.flickerFrameIds.length) {
            FlickerProgressBar.resetFrameIndex(bar);
        }
        bar.invalidate();
        bar.postDelayed(this, FRAME_MS);
    }
}
