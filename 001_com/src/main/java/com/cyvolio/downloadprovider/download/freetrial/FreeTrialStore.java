package com.cyvolio.downloadprovider.download.freetrial;

import java.util.HashMap;
import java.util.Map;

/**
 * The tasks that the trial server granted the speed-up trial, with the time each trial ends. Only
 * a grant from the server (FreeTrialChecker) puts a task here.
 */
public final class FreeTrialStore {
    private FreeTrialStore() {
    }

    public static final class FreeTrialStoreInstance {
        private static final FreeTrialStoreInstance INSTANCE = new FreeTrialStoreInstance();
        private final Map<Long, Long> trialEnds = new HashMap<Long, Long>();

        private FreeTrialStoreInstance() {
        }

        public static FreeTrialStoreInstance getInstance() {
            return INSTANCE;
        }

        synchronized void onTrialGranted(long taskId, long endTime) {
            trialEnds.put(taskId, endTime);
        }

        /** The task has been given its trial (running or over). */
        public synchronized boolean isTrailAvailable(long taskId) {
            return trialEnds.containsKey(taskId);
        }

        /** The task's trial runs now. */
        public synchronized boolean isTrailUsing(long taskId) {
            Long end = trialEnds.get(taskId);
            return end != null && System.currentTimeMillis() < end;
        }

        public boolean isTrialTask(long taskId) {
            return isTrailAvailable(taskId);
        }

        public boolean isTrialStarted(long taskId) {
            return isTrailAvailable(taskId);
        }

        /** The task whose trial runs now, or -1. */
        synchronized long getUsingTaskId() {
            for (Map.Entry<Long, Long> e : trialEnds.entrySet()) {
                if (System.currentTimeMillis() < e.getValue()) {
                    return e.getKey();
                }
            }
            return -1;
        }
    }

    /** The store under the name the float window reads it by. */
    public static final class Holder {
        private Holder() {
        }

        public static FreeTrialStoreInstance getInstance() {
            return FreeTrialStoreInstance.getInstance();
        }
    }
}
