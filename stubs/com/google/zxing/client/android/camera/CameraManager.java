// Stand-in for ZXing's Android client camera manager (com.google.zxing.client.android.camera, not
// served by a registry). A device's camera is not rebuilt: this host has none, so opening the
// driver fails as on a phone whose camera can't be opened, and no preview frame is delivered.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera on this host");
    }

    public void closeDriver() {
    }

    /** The open camera: none. */
    public Camera b() {
        return null;
    }

    /** Where the viewfinder frames the code: none while no preview runs. */
    public Rect getFramingRect() {
        return null;
    }
}
