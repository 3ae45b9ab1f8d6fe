/*
 * Stand-in: the super speed-up trial (a task downloaded through the member high-speed channel
 * for a while, granted by the acceleration server) is not part of this app. The trial is off:
 * no task gets it and none has used it, so its buttons lead to the payment screen only.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

public final class SuperSpeedUpManager {
    private SuperSpeedUpManager() {
    }

    public static boolean isSuperSpeedUpEnabled() {
        return false;
    }

    public static boolean isEnabled() {
        return isSuperSpeedUpEnabled();
    }

    public static boolean isSpeedUpDone(long taskId) {
        return false;
    }

    /** The trial running now: its task (none) and whether its payment is under way. */
    public static final class SuperSpeedUpInstance {
        private static final SuperSpeedUpInstance INSTANCE = new SuperSpeedUpInstance();

        public boolean isPaying;
        public Object taskControl;
        private Object taskInfo;

        private SuperSpeedUpInstance() {
        }

        public static SuperSpeedUpInstance getInstance() {
            return INSTANCE;
        }

        public void setTaskInfo(Object taskInfo) {
            this.taskInfo = taskInfo;
        }

        /** No trial is granted, so starting one keeps no task. */
        public void start() {
            taskInfo = null;
        }

        public long getTrialTaskId() {
            return -1;
        }
    }
}
