// Stand-in for the Qupai video SDK (outside code that no registry serves): plays an overlay
// animation over a time span; its time comes from the video (VideoPlay) or from a clock. The
// frames are drawn by the SDK's renderer, which is not rebuilt: the player keeps its frames and
// state and answers its position.
package com.duanqu.qupai.player.play;

import java.util.ArrayList;
import java.util.List;

public class AnimationPlayer {
    /** The video's current time (ms). */
    public interface VideoPlay {
        long getTime();
    }

    protected final List<AnimationBlock> blocks = new ArrayList<AnimationBlock>();
    protected final List<String> framePaths = new ArrayList<String>();
    protected final List<Long> frameTimes = new ArrayList<Long>();
    protected String path;
    protected boolean mirror, preview, playing;
    protected long defaultDuration, playStart, playEnd;
    private Clock clock;
    private VideoPlay videoPlay;

    public void setAnimationBlocks(List<AnimationBlock> list) {
        blocks.clear();
        blocks.addAll(list);
    }

    public void addFrameList(long timeMs, String pic) {
        frameTimes.add(timeMs);
        framePaths.add(pic);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setDefaltDuration(long duration) {
        defaultDuration = duration;
    }

    public void setPlayTime(long start, long end) {
        playStart = start;
        playEnd = end;
    }

    public void setAnimationPath(String path) {
        this.path = path;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public void setExternalClock(Clock clock) {
        this.clock = clock;
    }

    public void setOnVideoPlayListener(VideoPlay play) {
        videoPlay = play;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    /** The position in the animation (ms): the video's time, or the clock's, from the play start. */
    public long getCurrentPosition() {
        long now = videoPlay != null ? videoPlay.getTime() : clock != null ? clock.getTime() : playStart;
        return now - playStart;
    }
}
