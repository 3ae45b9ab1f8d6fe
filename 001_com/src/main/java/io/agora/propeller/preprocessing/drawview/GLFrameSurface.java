/*
 * A GLSurfaceView that switches to render-when-dirty once attached, so frames draw only when
 * requestRender is called, as GLFrameRenderer does after copying each frame.
 */
package io.agora.propeller.preprocessing.drawview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLFrameSurface extends GLSurfaceView {
    public GLFrameSurface(Context context) {
        super(context);
    }

    public GLFrameSurface(Context context, AttributeSet atr) {
        super(context, atr);
    }

    @Override
    protected void onAttachedToWindow() {
        Utils.LOGD("surface onAttachedToWindow()");
        super.onAttachedToWindow();
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        Utils.LOGD("surface setRenderMode RENDERMODE_WHEN_DIRTY");
    }
}
