package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.service.TaskInfo;

/** Told of a task operation's result (action, its code, the task); true when handled. */
interface TaskStateListener {
	boolean onTaskStateChanged(int action, int retCode, int taskId, TaskInfo info);
}
