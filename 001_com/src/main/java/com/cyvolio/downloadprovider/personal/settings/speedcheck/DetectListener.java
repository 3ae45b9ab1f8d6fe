package com.cyvolio.downloadprovider.personal.settings.speedcheck;

/** Shows the speed test on the screen: the dial and digits follow the speed, then the result. */
final class DetectListener implements SpeedTestTask.TaskListener {
    private final SpeedDetectionActivity activity;

    DetectListener(SpeedDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.updateSpeedDigits(0L);
    }

    @Override
    public void onSpeed(long speed) {
        activity.updateProgress(speed);
        activity.updateSpeedDigits(speed);
    }

    @Override
    public void onFinish(int result, long speed) {
        SpeedDetectionActivity.onDetectFinished(activity, result, speed);
    }
}
