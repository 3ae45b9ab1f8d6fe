// Stand-in for the Qupai video SDK's native video encoder (outside code that no registry serves):
// it keeps its settings and counts the frames it is given; nothing is encoded.
package com.duanqu.qupai.recorder;

public class VideoWriter {
    private int frames;
    private long lastTimestamp;
    private boolean ended;

    public void miniConfigure(int width, int height, int cropX, int cropY, int cropWidth, int cropHeight,
            int quality, int rotation, int fps, int colorRange, int bps, int gop, int option) {
    }

    public void write(long frameData, long timestampUs) {
        frames++;
        lastTimestamp = timestampUs;
    }

    public void writeEOS() {
        ended = true;
    }
}
