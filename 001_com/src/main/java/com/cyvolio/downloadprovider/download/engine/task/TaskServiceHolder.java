package com.cyvolio.downloadprovider.download.engine.task;

/**
 * What the download service lends to the screens that make BT tasks: its engine and the
 * observer of its tasks.
 */
public class TaskServiceHolder {
	public final TaskManager engine;
	public final TaskObserver taskObserver;

	public TaskServiceHolder(TaskManager engine, TaskObserver taskObserver) {
		this.engine = engine;
		this.taskObserver = taskObserver;
	}
}
