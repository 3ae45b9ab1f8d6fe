package com.cyvolio.downloadprovider.download.engine.task.info;

/**
 * How many tasks are in each state.
 */
public class TaskCountsStatistics {
	public int mWaitingCount;
	public int mRunningCount;
	public int mPausedCount;
	public int mSuccessCount;
	public int mFailedCount;

	/** The tasks not finished: waiting, running, paused or failed. */
	public int getUnfinishedUnIllegalCount() {
		return mWaitingCount + mRunningCount + mPausedCount + mFailedCount;
	}

	public int getTotalCount() {
		return getUnfinishedUnIllegalCount() + mSuccessCount;
	}
}
