// Stand-in for the Qupai video SDK's native camera renderer with its beauty filter (a renderer;
// outside code that no registry serves): it keeps its settings and hands no frames on.
package com.duanqu.qupai.render;

public class NativeBeautyRenderer {
    /** Gets each rendered frame while recording. */
    public interface NativeFrameCapture {
        void getFrame(long timeDataPtr, int width, int height, long timestamp);
    }

    private NativeFrameCapture capture;
    private boolean beauty;
    private int windowWidth, windowHeight;

    public void onWindowSizeChanged(int width, int height) {
        windowWidth = width;
        windowHeight = height;
    }

    public void startRecord(NativeFrameCapture capture) {
        this.capture = capture;
    }

    public void stopRecord() {
        capture = null;
    }

    public void switchBeauty(boolean on) {
        beauty = on;
    }

    public void setBeautyParam(float smoothen, float lighten, float blur) {
    }
}
