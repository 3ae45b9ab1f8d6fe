package com.cyvolio.downloadprovider.app;

import android.hardware.Camera;

/** The picture of an app is being taken: beep and vibrate. */
final class CaptureShutterCallback implements Camera.ShutterCallback {
    final CameraActivity activity;

    CaptureShutterCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {
        activity.playBeepAndVibrate();
    }
}
