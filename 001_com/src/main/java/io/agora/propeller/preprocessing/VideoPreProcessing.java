/*
 * Loads a native preprocessing plugin and passes rendered YUV frames to a GLFrameRenderer. The
 * renderer sits in a static field, so every instance shares the one set by setGLFrameSurface.
 */
package io.agora.propeller.preprocessing;

import io.agora.propeller.preprocessing.drawview.GLFrameRenderer;

public class VideoPreProcessing {

    // Loads the native video preprocessing plugin.
    static {
        System.loadLibrary("apm-plugin-video-preprocessing");
    }

    static public GLFrameRenderer mGLFrameRenderer = null;

    static public void setGLFrameSurface(GLFrameRenderer glFrameSurface) {
        mGLFrameRenderer = glFrameSurface;
    }

    public void onCaptureVideoFrame(int type, int  width, int  height,byte[] y,byte[] u,byte[] v,int ts) {
        StringBuilder buff=new StringBuilder("onCaptureVideoFrame");
        buff.append(y.length);
    }

    /**
     * Passes the frame size before the planes, because update(width, height) allocates the buffers
     * that update(y, u, v) copies into.
     */
    private void onRenderVideoFrame(int uid, int type,int  width, int  height,byte[] y,byte[] u,byte[] v,int ts) {
        StringBuilder strLogBuff=new StringBuilder("onRenderVideoFrame");
        strLogBuff.append(uid).append("width").append(width).append("height").append(height).append("type").append(type);
        if (mGLFrameRenderer != null) {
            mGLFrameRenderer.update(width,height);
            mGLFrameRenderer.update(y, u, v);

        }
    }

    /**
     * Implemented in the native library loaded above.
     */
    native public void  enablePreProcessing(boolean enable);

    public void jniCallTest() {

    }
}
