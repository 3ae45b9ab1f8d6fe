/*
 * Polls the playback position every 100 ms and shows the text view only while the position is
 * within textBegin..textEnd inclusive.
 */
package com.duanqu.qupai.effect;

import android.view.View;

class TextAnimationTask implements Runnable {
    final OverlayDisplayer overlayDisplayer;

    TextAnimationTask(OverlayDisplayer overlayDisplayer) {
        this.overlayDisplayer = overlayDisplayer;
    }

    @Override
    public void run() {
        // Once isTextStop is true, the task does not post itself again, and the loop ends.
        if(!overlayDisplayer.isTextStop) {
            long pos = overlayDisplayer.getCurrentPosition();
            if(pos != -1) {
                // With textBegin 1000 and textEnd 3000, a position of 3000 stays visible and 3001
                // hides the text; a position of -1 changes nothing but the task still reschedules.
                if(pos < overlayDisplayer.textBegin || pos > overlayDisplayer.textEnd) {
                    overlayDisplayer.text.setVisibility(View.GONE);
                } else {
                    overlayDisplayer.text.setVisibility(View.VISIBLE);
                }
            }
            overlayDisplayer.view.postDelayed(this, 100);
        }
    }
}
