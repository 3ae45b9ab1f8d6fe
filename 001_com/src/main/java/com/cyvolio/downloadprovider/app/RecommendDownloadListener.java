package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.service.DownloadService;

/** The hot-resource page's download badge follows the tasks: each change of a task's state updates it. */
final class RecommendDownloadListener extends Handler {
	final RecommendWebActivity activity;

	RecommendDownloadListener(RecommendWebActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == DownloadService.MSG_TASK_STATE_CHANGED && !activity.isFinishing()) {
			activity.updateDownloadBadge();
		}
	}
}
