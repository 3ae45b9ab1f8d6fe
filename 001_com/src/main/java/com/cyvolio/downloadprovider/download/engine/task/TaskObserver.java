package com.cyvolio.downloadprovider.download.engine.task;

import java.util.Collection;

/**
 * Told (on the main thread) when tasks start running again and when they finish.
 */
public abstract class TaskObserver {
	/** Set while a BT task is being made from the file list. */
	public boolean btFileCreating;

	public abstract void onTasksResumed(Collection<Long> taskIds);

	public abstract void onTaskFinished(long taskId);

	public abstract void onTasksFinished(Collection<Long> taskIds);
}
