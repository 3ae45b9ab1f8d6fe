// Stand-in for the Qupai video SDK's camera (a device; outside code that no registry serves): a
// surface the camera preview is shown on; it keeps what it is told.
package com.duanqu.qupai.android.camera;

import android.view.SurfaceHolder;

public class CameraSurfaceController {
    final SurfaceHolder holder;
    private boolean visible;
    private int width, height, displayMethod;

    CameraSurfaceController(SurfaceHolder holder) {
        this.holder = holder;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDisplayMethod(int method) {
        displayMethod = method;
    }
}
