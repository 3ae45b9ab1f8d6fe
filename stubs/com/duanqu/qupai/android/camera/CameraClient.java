// Stand-in for the Qupai video SDK's camera client (a device; outside code that no registry
// serves). It counts the phone's cameras through android.hardware.Camera and keeps the settings
// it is given; starting the preview attaches the device and its session at once (the callbacks in
// the SDK's order), but no preview frames come: the camera and the renderer are not rebuilt.
package com.duanqu.qupai.android.camera;

import android.view.SurfaceHolder;

import com.duanqu.qupai.render.NativeBeautyRenderer;

import java.util.ArrayList;
import java.util.List;

public class CameraClient {
    public interface Callback {
        void onDeviceAttach(CameraClient client);

        void onSessionAttach(CameraClient client);

        void onCaptureUpdate(CameraClient client);

        void onSessionDetach(CameraClient client);

        void onDeviceDetach(CameraClient client);

        void onFrameBack(CameraClient client);
    }

    /** The capture session's settings. */
    public static class SessionRequest {
        public int jpeg_quality;
        public int mExposureCompensation;
        public boolean videoStabilization;
        public Size previewSize;
        public String flashMode;
        public float zoom = 1f;
    }

    private final List<CameraSurfaceController> surfaces = new ArrayList<CameraSurfaceController>();
    private final SessionRequest request = new SessionRequest();
    private Callback callback;
    private NativeBeautyRenderer renderer;
    private int facing;
    private int contentWidth, contentHeight;
    private boolean previewing;

    public CameraSurfaceController addSurface(SurfaceHolder holder) {
        CameraSurfaceController c = new CameraSurfaceController(holder);
        surfaces.add(c);
        return c;
    }

    public void removeSurface(SurfaceHolder holder) {
        for (int i = surfaces.size() - 1; i >= 0; i--) {
            if (surfaces.get(i).holder == holder) {
                surfaces.remove(i);
            }
        }
    }

    public void setContentSize(int width, int height) {
        contentWidth = width;
        contentHeight = height;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setRendererCallback(NativeBeautyRenderer renderer) {
        this.renderer = renderer;
    }

    public void setCameraFacing(int facing) {
        this.facing = facing;
    }

    public int getCameraCount() {
        return android.hardware.Camera.getNumberOfCameras();
    }

    /** Turns to the next camera; -1 when the phone has no other. */
    public int nextCamera() {
        int count = getCameraCount();
        if (count < 2) {
            return -1;
        }
        facing = (facing + 1) % count;
        if (previewing) {
            stopPreview();
            startPreview();
        }
        return facing;
    }

    public void startPreview() {
        previewing = true;
        if (callback != null) {
            callback.onDeviceAttach(this);
            callback.onSessionAttach(this);
            callback.onCaptureUpdate(this);
        }
    }

    public void stopPreview() {
        if (!previewing) {
            return;
        }
        previewing = false;
        if (callback != null) {
            callback.onSessionDetach(this);
            callback.onDeviceDetach(this);
        }
    }

    public void onDestroy() {
        stopPreview();
        surfaces.clear();
    }

    public SessionRequest getSessionRequest() {
        return request;
    }

    public void invalidateCaptureSession() {
    }

    public void setPreviewSize(Size size) {
        request.previewSize = size;
    }

    public void setZoom(float zoom) {
        request.zoom = zoom;
    }

    /** 0 when the flash mode is set; -1 when the camera (a front one) has no flash. */
    public int setFlashMode(String mode) {
        if (facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT && !"off".equals(mode)) {
            return -1;
        }
        request.flashMode = mode;
        return 0;
    }

    public void autoFocus(float x, float y, CameraSurfaceController surface) {
    }
}
