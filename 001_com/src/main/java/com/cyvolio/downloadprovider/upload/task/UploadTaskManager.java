package com.cyvolio.downloadprovider.upload.task;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of the user's posts still being uploaded: its state (STATE_IDLE, STATE_UPLOADING,
 * STATE_FAILED), the tasks left, and the listeners told of it. retry() starts the failed queue again.
 */
public final class UploadTaskManager {
    public static final int STATE_IDLE = 1200;
    public static final int STATE_UPLOADING = 1201;
    public static final int STATE_FAILED = 1202;
    private static UploadTaskManager instance;

    public final List<Runnable> remainingTasks = new ArrayList<>();
    public final List<UploadListener> listeners = new ArrayList<>();
    private int state = STATE_IDLE;
    private int totalCount;

    public static synchronized UploadTaskManager getInstance() {
        if (instance == null) {
            instance = new UploadTaskManager();
        }
        return instance;
    }

    public int getState() {
        return state;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /** Runs the tasks left, one after the other, telling the listeners; a task that throws stops the queue as failed. */
    public void retry() {
        if (remainingTasks.isEmpty()) {
            state = STATE_IDLE;
            return;
        }
        state = STATE_UPLOADING;
        totalCount = Math.max(totalCount, remainingTasks.size());
        while (!remainingTasks.isEmpty()) {
            try {
                remainingTasks.get(0).run();
            } catch (RuntimeException e) {
                state = STATE_FAILED;
                for (UploadListener l : new ArrayList<>(listeners)) {
                    l.onFailed();
                }
                return;
            }
            remainingTasks.remove(0);
            for (UploadListener l : new ArrayList<>(listeners)) {
                l.onProgress(100, totalCount - remainingTasks.size(), totalCount);
            }
        }
        state = STATE_IDLE;
        for (UploadListener l : new ArrayList<>(listeners)) {
            l.onFinished();
        }
    }
}
