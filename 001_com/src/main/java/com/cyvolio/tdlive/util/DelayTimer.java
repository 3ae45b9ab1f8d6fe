package com.cyvolio.tdlive.util;

import android.os.Handler;
import android.os.Looper;

/** Runs a task once, delay ms after start, unless cancelled first. */
public class DelayTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long delay;
    private final Runnable task;

    public DelayTimer(long delay, Runnable task) {
        this.delay = delay;
        this.task = task;
    }

    public void start() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delay);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
