package com.cyvolio.downloadprovider.download.engine.task.core;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;

import java.util.List;

/**
 * Told (on the main thread) whenever a task is made, changes state or is deleted, with all the
 * tasks as they are then.
 */
public abstract class TaskChangeListener {
	protected void onTasksChanged(List<DownloadTask> taskList) {
	}

	/** Called by DownloadTaskManager. */
	public final void notifyTasksChanged(List<DownloadTask> taskList) {
		onTasksChanged(taskList);
	}
}
