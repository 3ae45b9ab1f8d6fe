// Stand-in for the Qupai video SDK's camera (a device; outside code that no registry serves): a preview size.
package com.duanqu.qupai.android.camera;

public class Size {
    public final int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
