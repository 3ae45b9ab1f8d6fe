package com.cyvolio.downloadprovider.personal.settings.speedcheck;

/** Starts the speed test's check (on SpeedTestExecutor's thread). */
final class TaskRunner implements Runnable {
    private final SpeedTestTask task;

    TaskRunner(SpeedTestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.running) {
            task.startCheck();
        }
    }
}
