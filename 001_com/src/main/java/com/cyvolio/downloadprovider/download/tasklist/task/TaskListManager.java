package com.cyvolio.downloadprovider.download.tasklist.task;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskCountsStatistics;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskSpeedSummary;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.downloads.task.info.TaskCountInfo;

/**
 * The counts and sums the task list's badges and cards show.
 */
public class TaskListManager {
	private static final TaskListManager sInstance = new TaskListManager();

	public static TaskListManager getInstance() {
		return sInstance;
	}

	public static TaskCountsStatistics getTaskCounts() {
		return DownloadTaskManager.getInstance().getTaskCountsStatistics();
	}

	public static TaskCountsStatistics getStatusCount() {
		return getTaskCounts();
	}

	public static TaskCountInfo getTaskCountInfo() {
		TaskCountsStatistics counts = getTaskCounts();
		TaskCountInfo info = new TaskCountInfo();
		info.waitingCount = counts.mWaitingCount;
		info.runningCount = counts.mRunningCount;
		info.pausedCount = counts.mPausedCount;
		info.successCount = counts.mSuccessCount;
		info.failedCount = counts.mFailedCount;
		return info;
	}

	/** Finished tasks not yet seen in the list. */
	public static int getCompletedTaskCount() {
		DownloadService service = DownloadService.getInstance();
		return service != null ? service.getUnseenTaskCount() : 0;
	}

	public static TaskSpeedSummary getSpeedInfo() {
		return DownloadTaskManager.getSpeedSummary(false);
	}
}
