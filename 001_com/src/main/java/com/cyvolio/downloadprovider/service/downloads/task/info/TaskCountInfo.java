package com.cyvolio.downloadprovider.service.downloads.task.info;

/**
 * Counts of the tasks by state, as the home page card shows them.
 */
public class TaskCountInfo {
	public int waitingCount;
	public int runningCount;
	public int pausedCount;
	public int successCount;
	public int failedCount;
}
