package com.cyvolio.downloadprovider.service.downloads.create;

/** How a create went: whether the task was made, and the task (the new one, or the one of the link already there). */
public class TaskCreateResult {
    public final boolean success;
    public final long taskId;

    public TaskCreateResult(boolean success, long taskId) {
        this.success = success;
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "TaskCreateResult{success=" + success + ", taskId=" + taskId + "}";
    }
}
