package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;

/**
 * Hears the download service (its setListener handler) about the task that a chosen app of
 * NewNoSearchResultActivity became, and tells the screen (onTaskResult).
 */
final class ListHandler extends Handler {
	private final NewNoSearchResultActivity activity;

	ListHandler(NewNoSearchResultActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == DownloadService.MSG_TASK_CREATED) {
			TaskInfo task = (TaskInfo) msg.obj;
			activity.onTaskResult(true, task == null ? 0 : task.mTaskType);
		} else if (msg.what == DownloadService.MSG_TASK_CREATE_FAILED) {
			activity.onTaskResult(false, -1);
		}
	}
}
