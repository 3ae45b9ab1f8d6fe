package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.service.TaskInfo;

/**
 * One task as DownloadTaskManager hands it out.
 */
public class DownloadTask {
	private final TaskInfo mTaskInfo;

	public DownloadTask(TaskInfo taskInfo) {
		mTaskInfo = taskInfo;
	}

	public TaskInfo getTaskInfo() {
		return mTaskInfo;
	}

	public long getTaskId() {
		return mTaskInfo.mTaskId;
	}
}
