package com.cyvolio.downloadprovider.member.payment.activity.countdown;

import android.os.SystemClock;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.payment.ActivityCountDownRecord;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The offer countdowns of the payment pages: one record per offer, what is left of each (from its
 * kept start and length) and the listeners that hear the ticks and ends.
 */
final class CountDownStore {
    interface CountDownListener {
        void onTick(String activityId, int seconds);

        void onFinish(String activityId);
    }

    static final class Holder {
        private static CountDownStore instance;

        static synchronized CountDownStore getInstance() {
            if (instance == null) {
                instance = new CountDownStore();
            }
            return instance;
        }
    }

    final Map<String, ActivityCountDownRecord> records = new HashMap<>();
    final CountDownPrefs prefs = new CountDownPrefs(BrothersApplication.getInstance());
    private final CopyOnWriteArrayList<CountDownListener> listeners = new CopyOnWriteArrayList<>();

    void addListener(CountDownListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    void removeListener(CountDownListener listener) {
        listeners.remove(listener);
    }

    /** Seconds left of the offer's countdown; 0 when it never started or has run out. */
    int getRemainingSeconds(String activityId) {
        if (!prefs.contains(activityId)) {
            return 0;
        }
        long start = prefs.prefs.getLong("start_" + activityId, 0);
        long total = prefs.prefs.getLong("total_" + activityId, 0);
        long left = total - (SystemClock.elapsedRealtime() / 1000L - start);
        return left > 0 ? (int) left : 0;
    }

    boolean isExpired(String activityId) {
        return prefs.contains(activityId) && getRemainingSeconds(activityId) <= 0;
    }

    void notifyTick(String activityId, int seconds) {
        for (CountDownListener l : listeners) {
            l.onTick(activityId, seconds);
        }
    }

    void notifyFinish(String activityId) {
        for (CountDownListener l : listeners) {
            l.onFinish(activityId);
        }
    }
}
