package com.cyvolio.downloadprovider.member.payment;

import android.os.Handler;
import android.os.Looper;

/**
 * One offer's countdown: it ticks every intervalSeconds on the main thread from totalSeconds
 * down, telling its listener each tick and the end. Started once; a running record is not started
 * again.
 */
public class ActivityCountDownRecord {
    public interface Listener {
        void onTick(int remainingSeconds);

        void onFinish();
    }

    public String activityId;
    public Listener listener;
    private int remainingSeconds;
    private int intervalSeconds = 1;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainingSeconds -= intervalSeconds;
            if (remainingSeconds <= 0) {
                remainingSeconds = 0;
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(remainingSeconds);
            }
            handler.postDelayed(this, intervalSeconds * 1000L);
        }
    };

    public boolean canStart() {
        return !running;
    }

    public void setTotalSeconds(int seconds) {
        remainingSeconds = seconds;
    }

    public void setIntervalSeconds(int seconds) {
        intervalSeconds = Math.max(1, seconds);
    }

    public void start() {
        if (running || remainingSeconds <= 0) {
            return;
        }
        running = true;
        handler.postDelayed(tick, intervalSeconds * 1000L);
    }
}
