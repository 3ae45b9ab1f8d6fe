package com.cyvolio.downloadprovider.personal.settings.speedcheck;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.util.NetworkSpeedCheck;
import com.cyvolio.downloadprovider.util.NetworkSpeedCheck$INetworkSpeedCheckListener;

/**
 * One test of the speed check screen: runs the network speed check (dp.util.NetworkSpeedCheck)
 * for at most timeLimit seconds and hands its current speed and result to the listener on the
 * main thread. SpeedDetectionActivity sets the fields and starts it.
 */
public class SpeedTestTask {

    public interface TaskListener {
        void onStart();

        void onSpeed(long speed);

        void onFinish(int result, long speed);
    }

    static final int MSG_SPEED = 1;
    static final int MSG_RESULT = 2;
    static final int MSG_TIME_UP = 3;

    boolean running;
    int timeLimit;
    int connectTimeout;
    int readTimeout;
    TaskListener listener;
    TaskHandler handler;
    boolean checkStarted;
    final NetworkSpeedCheck check = new NetworkSpeedCheck();

    /** Starts the check; false when it could not start. Called by TaskRunner. */
    final boolean startCheck() {
        checkStarted = check.checkNetworkSpeed(connectTimeout, readTimeout, 0, new CheckListener(this));
        return checkStarted;
    }

    /**
     * Ends the test. True when the check had begun its download and so told its result (the
     * listener has it); false when there was nothing to tell.
     */
    public boolean stop() {
        if (!running) {
            return false;
        }
        if (handler != null) {
            handler.removeMessages(MSG_TIME_UP);
        }
        boolean told = check.cancelCheck();
        running = false;
        return told;
    }

    /** Hands a step of the check to the main thread; on the main thread at once. */
    final void deliver(int what, int result, long speed) {
        TaskHandler h = handler;
        if (h == null) {
            return;
        }
        Message msg = h.obtainMessage(what, result, 0, speed);
        if (Looper.myLooper() == h.getLooper()) {
            h.handleMessage(msg);
            msg.recycle();
        } else {
            h.sendMessage(msg);
        }
    }

    /** The check's steps for this task: only the current speed and the result matter here. */
    static final class CheckListener implements NetworkSpeedCheck$INetworkSpeedCheckListener {
        private final SpeedTestTask task;

        CheckListener(SpeedTestTask task) {
            this.task = task;
        }

        public void onCheckStart() {
        }

        public void onCurrentSpeed(long speed) {
            task.deliver(MSG_SPEED, 0, speed);
        }

        public void onCheckResult(int result, long speed) {
            task.deliver(MSG_RESULT, result, speed);
        }

        public void onGetCheckConfigInfoStart() {
        }

        public void onGetCheckConfigInfoEnd() {
        }

        public void onStopDownloadingEngineStart() {
        }

        public void onStopDownloadingEngineEnd() {
        }
    }

    /**
     * Runs on the main thread: speeds and the result go to the listener; the time limit stops the
     * task, and ends it with an error when the check had no result to tell.
     */
    public static final class TaskHandler extends Handler {
        private final SpeedTestTask task;

        public TaskHandler(SpeedTestTask task) {
            super(Looper.getMainLooper());
            this.task = task;
        }

        @Override
        public void handleMessage(Message msg) {
            if (!task.running) {
                return;
            }
            if (msg.what == MSG_TIME_UP) {
                if (!task.stop() && task.listener != null) {
                    task.listener.onFinish(NetworkSpeedCheck.CHECK_ERROR, 0L);
                }
            } else if (msg.what == MSG_SPEED) {
                if (task.listener != null) {
                    task.listener.onSpeed((Long) msg.obj);
                }
            } else if (msg.what == MSG_RESULT) {
                task.running = false;
                removeMessages(MSG_TIME_UP);
                if (task.listener != null) {
                    task.listener.onFinish(msg.arg1, (Long) msg.obj);
                }
            }
        }
    }
}
