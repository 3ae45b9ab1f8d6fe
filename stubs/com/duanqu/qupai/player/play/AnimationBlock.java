// Stand-in for the Qupai video SDK (outside code that no registry serves): one block of an overlay
// animation's times (ms) and whether it may shrink.
package com.duanqu.qupai.player.play;

public class AnimationBlock {
    public final long begin, end, min, max;
    public final boolean shrink;

    public AnimationBlock(long begin, long end, long min, long max, boolean shrink) {
        this.begin = begin;
        this.end = end;
        this.min = min;
        this.max = max;
        this.shrink = shrink;
    }
}
