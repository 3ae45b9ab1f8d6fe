package com.cyvolio.downloadprovider.task;

/**
 * What the task screens leave for each other across a trip away (to pay, or to a task's details):
 * a task to speed up once VIP is open, whether the list must reload, and the task shown.
 */
public class PendingDownloadState {
    private static final PendingDownloadState INSTANCE = new PendingDownloadState();

    private long pendingTaskId = -1L;
    private long currentTaskId = -1L;
    private boolean needReload;

    public static PendingDownloadState getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        pendingTaskId = -1L;
        currentTaskId = -1L;
        needReload = false;
    }

    public synchronized long getPendingTaskId() {
        return pendingTaskId;
    }

    public synchronized void setPendingTaskId(long taskId) {
        pendingTaskId = taskId;
    }

    public synchronized long getCurrentTaskId() {
        return currentTaskId;
    }

    public synchronized void setCurrentTaskId(long taskId) {
        currentTaskId = taskId;
    }

    public synchronized boolean isNeedReload() {
        return needReload;
    }

    public synchronized void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }
}
