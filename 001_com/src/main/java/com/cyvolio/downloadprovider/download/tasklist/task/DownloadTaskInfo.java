package com.cyvolio.downloadprovider.download.tasklist.task;

import com.cyvolio.downloadprovider.service.TaskInfo;

/**
 * A task as the task lists show it: the task and its display name, creation time and the time
 * left at the present speed.
 */
public class DownloadTaskInfo extends TaskInfo {
	public String mDisplayName;
	/** Creation time in milliseconds. */
	public long mCreateTime;
	/** Seconds left at the present speed, -1 when unknown. */
	public long mDownloadRemainTime = -1;

	public static DownloadTaskInfo of(TaskInfo task) {
		DownloadTaskInfo info = new DownloadTaskInfo();
		info.mTaskId = task.mTaskId;
		info.mTaskState = task.mTaskState;
		info.mTaskType = task.mTaskType;
		info.mTaskFailedCode = task.mTaskFailedCode;
		info.mUrl = task.mUrl;
		info.mRefUrl = task.mRefUrl;
		info.mFilePath = task.mFilePath;
		info.mFileName = task.mFileName;
		info.mFileSize = task.mFileSize;
		info.mDownloadedSize = task.mDownloadedSize;
		info.mDownloadSpeed = task.mDownloadSpeed;
		info.mStartTime = task.mStartTime;
		info.mIconUrl = task.mIconUrl;
		info.mTitle = task.mTitle;
		info.syncAliases();
		info.mDisplayName = task.mTitle != null ? task.mTitle : task.mFileName;
		info.mCreateTime = task.mStartTime * 1000;
		if (task.mDownloadSpeed > 0 && task.mFileSize > task.mDownloadedSize) {
			info.mDownloadRemainTime = (task.mFileSize - task.mDownloadedSize) / task.mDownloadSpeed;
		}
		return info;
	}

	public String getTaskDownloadUrl() {
		return mUrl;
	}
}
