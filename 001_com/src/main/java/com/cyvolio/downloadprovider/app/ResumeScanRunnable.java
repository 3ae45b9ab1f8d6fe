package com.cyvolio.downloadprovider.app;

/** Scanning goes on after a message about the scanned code. */
final class ResumeScanRunnable implements Runnable {
    final CameraActivity activity;

    ResumeScanRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetScanResult();
    }
}
