/*
 * Supplies the animation player's clock from the timeline: getTime returns the displayer's current
 * timelineData progress, so animation timing follows the timeline position.
 */
package com.duanqu.qupai.effect;

import com.duanqu.qupai.player.play.AnimationPlayer;

class TimelineVideoPlay implements AnimationPlayer.VideoPlay {
    final OverlayDisplayer overlayDisplayer;

    TimelineVideoPlay(OverlayDisplayer overlayDisplayer) {
        this.overlayDisplayer = overlayDisplayer;
    }

    @Override
    public long getTime() {
        return overlayDisplayer.timelineData.getProgress();
    }
}
