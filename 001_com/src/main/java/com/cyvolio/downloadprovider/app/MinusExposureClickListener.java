package com.cyvolio.downloadprovider.app;

import android.hardware.Camera;
import android.view.View;
import com.google.zxing.client.android.camera.CameraManager;

/** The app scanner's minus-exposure button: the camera's exposure compensation one step down, within its range. */
final class MinusExposureClickListener implements View.OnClickListener {
    final CameraActivity activity;

    MinusExposureClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Camera camera = CameraManager.get() == null ? null : CameraManager.get().getCamera();
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            int value = parameters.getExposureCompensation() + (-1);
            if (value >= parameters.getMinExposureCompensation() && value <= parameters.getMaxExposureCompensation()) {
                parameters.setExposureCompensation(value);
                camera.setParameters(parameters);
            }
        }
    }
}
