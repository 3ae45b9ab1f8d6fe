package com.cyvolio.tdlive.util;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread every interval ms (1 s by default) from start until stop. */
public class CountdownTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private final Runnable task;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                handler.postDelayed(this, interval);
                task.run();
            }
        }
    };

    public CountdownTimer(Runnable task) {
        this(1000, task);
    }

    public CountdownTimer(long interval, Runnable task) {
        this.interval = interval;
        this.task = task;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, interval);
        }
    }

    /** Runs the task now, out of turn. */
    public void runNow() {
        task.run();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
