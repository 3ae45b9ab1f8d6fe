/*
 * Draws YUV 4:2:0 frames through GLProgram on a GLSurfaceView and hands the rendered RGBA pixels
 * to an ISimplePlayer. For each frame a producer calls update(w, h) and then update(y, u, v),
 * which fit the quad to the screen, size the plane buffers, copy the planes and request a render.
 * On the GL thread, onDrawFrame uploads the planes as textures and draws them. The plane buffers
 * and sizes are shared between the threads under the renderer's own lock.
 */
package io.agora.propeller.preprocessing.drawview;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLFrameRenderer implements GLSurfaceView.Renderer {

    private ISimplePlayer mParentAct;
    private GLSurfaceView mTargetSurface;
    private GLProgram prog = new GLProgram(0);

    private ByteBuffer y;
    private ByteBuffer u;
    private ByteBuffer v;
    private ByteBuffer rgba;

    private int mVideoWidth, mVideoHeight;
    /**
     * Taken from DisplayMetrics at construction and used only for aspect fitting; surface size
     * changes do not update them.
     */
    private int mScreenWidth, mScreenHeight;

    public GLFrameRenderer(ISimplePlayer callback, GLSurfaceView surface, DisplayMetrics dm) {
        mParentAct = callback;
        mTargetSurface = surface;
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Utils.LOGD("GLFrameRenderer :: onSurfaceCreated");
        // Skips building when GLProgram reports it is already built.
        if (!prog.isProgramBuilt()) {
            prog.buildProgram();
            Utils.LOGD("GLFrameRenderer :: buildProgram done");
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Utils.LOGD("GLFrameRenderer :: onSurfaceChanged");
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (rgba != null){
            rgba.rewind();
        }
        synchronized (this)
        {
            // Nothing is drawn until update(w, h) has allocated the plane buffers.
            if(y != null)
            {
                // reset position, have to be done
                y.position(0); u.position(0); v.position(0);
                // update(y, u, v) leaves each position after the copied data, hence the reset
                // above, so the texture upload reads from byte 0.
                prog.buildTextures(y, u, v, mVideoWidth, mVideoHeight);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                prog.drawFrame(rgba);
                if (rgba != null) {
                    if (mParentAct != null) {
                        // The listener receives the RGBA buffer's backing array, which is reused
                        // for every frame of the same size.
                        mParentAct.onReceive(mVideoWidth, mVideoHeight, rgba.array());
                    }
                    StringBuilder strBuff = new StringBuilder();
                    strBuff.append(rgba.array().length);
                }

            }
        }
    }

    /**
     * Called for each rendered frame with the video size; fits the vertices to the screen
     * and reallocates the YUV buffers when the video size changes.
     *
     * 有可能不同视频width、height不一样的
     * */
    public void update(int w, int h) {
        Utils.LOGD("INIT E");
        if (w > 0 && h > 0)
        {
            if (mScreenWidth > 0 && mScreenHeight > 0) {
                float screenRatio = mScreenHeight*1.0f/mScreenWidth;
                // Example: a 1080x1920 screen (ratio 1.78) with 640x480 video (ratio 0.75) takes
                // the last branch; h1 = 0.42, so the quad spans y from -0.42 to 0.42 at full
                // width.
                float videoRatio = h*1.0f/w;
                if(screenRatio == videoRatio) {
                    //视频的宽高比=屏幕宽高比。
                    prog.createBuffers(GLProgram.squareVertices);
                }else if(screenRatio < videoRatio) {
                    //视频的宽度小于屏幕宽度。（缩小宽度变为 screenRatio*2/videoRatio）
                    float w1 = screenRatio/videoRatio;
                    prog.createBuffers(new float[] { -w1, -1,w1,-1, -w1,1, w1, 1});
                }else {
                    //视频的高度小于屏幕高度。（ 缩小高度变为 videoRatio*2/screenRatio）=>（ -1,-h,1,-h,-1,h,1,h）
                    float h1 = videoRatio/screenRatio;
                    prog.createBuffers(new float[] { -1, -h1,1,-h1, -1,h1, 1, h1});
                }
            }
            // Buffers are reallocated only when the size changes; for 640x480, Y takes 307200
            // bytes, U and V 76800 each, and RGBA 1228800.
            if (w != mVideoWidth || h != mVideoHeight) {
                this.mVideoWidth = w;
                this.mVideoHeight = h;
                int yarraySize = w * h;
                int uvarraySize = yarraySize / 4;
                synchronized (this) {
                    y = ByteBuffer.allocate(yarraySize);
                    u = ByteBuffer.allocate(uvarraySize);
                    v = ByteBuffer.allocate(uvarraySize);
                    // RGBA: 4 bytes per pixel
                    if (rgba == null || rgba.capacity() != mVideoHeight * mVideoWidth * 4) {
                        rgba = ByteBuffer.allocate(mVideoHeight * mVideoWidth * 4);
                    }

                }
            }
        }
        // Runs on every call, even when w or h is not positive, and without a null check, so the
        // callback must be set.
        mParentAct.onPlayStart();
        Utils.LOGD("INIT X");
    }

    /**
     * Copies the YUV planes of a frame and requests a redraw.
     * */
    public void update(byte[] ydata, byte[] udata, byte[] vdata) {
        synchronized (this)
        {
            // clear resets each position to 0 so the new frame overwrites the last one; put throws
            // if a plane exceeds the size set by update(w, h), which must run first.
            y.clear(); u.clear(); v.clear();
            y.put(ydata, 0, ydata.length);
            u.put(udata, 0, udata.length);
            v.put(vdata, 0, vdata.length);
        }

        // Schedules onDrawFrame on the GL thread.
        mTargetSurface.requestRender();
    }

    public void updateState(int state) {
        Utils.LOGD("updateState E = " + state);
        if (mParentAct != null) {
            mParentAct.onReceiveState(state);
        }
        Utils.LOGD("updateState X");
    }
}
