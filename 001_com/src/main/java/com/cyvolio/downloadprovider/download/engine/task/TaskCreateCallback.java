package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.service.TaskInfo;

/** The answer of TaskCreator: the task (the new one, or the existing one of the link), the error code and an extra. */
public interface TaskCreateCallback {
    void onTaskCreated(TaskInfo taskInfo, int errorCode, int extra);

    void onTaskCreateFailed(TaskInfo taskInfo, int errorCode, int extra);
}
