package com.cyvolio.downloadprovider.app;

/** The app scanner, started in app mode, starts its preview once the switch is done. */
final class AppScanStartRunnable implements Runnable {
    final CameraActivity activity;

    AppScanStartRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restartAppPreview();
    }
}
