package com.cyvolio.downloadprovider.app;

import android.hardware.Camera;

/** The open camera failed (its service died or another app took it): the scanner treats it as a camera that did not open. */
final class CameraStateListener implements Camera.ErrorCallback {
    final CameraActivity activity;

    CameraStateListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int error, Camera camera) {
        activity.onCameraOpenFailed();
    }
}
