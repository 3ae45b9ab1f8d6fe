package com.cyvolio.downloadprovider.personal.settings.speedcheck;

import com.cyvolio.downloadprovider.util.NetworkSpeedCheck;

/**
 * After TaskRunner: a started check is stopped when its time limit is up; a check that could not
 * start ends the test with an error.
 */
final class TaskCallback implements Runnable {
    private final SpeedTestTask task;

    TaskCallback(SpeedTestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.running || task.handler == null) {
            return;
        }
        if (task.checkStarted) {
            task.handler.sendEmptyMessageDelayed(SpeedTestTask.MSG_TIME_UP, task.timeLimit * 1000L);
        } else {
            task.deliver(SpeedTestTask.MSG_RESULT, NetworkSpeedCheck.CHECK_ERROR, 0L);
        }
    }
}
