package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.service.DownloadService;

/** Asks the download service for the BT task's files; they come to the page's handler (MSG_BT_FILE_LIST). */
final class BtFileLoadThread implements Runnable {
	private final BTTaskDetailInfoActivity activity;

	BtFileLoadThread(BTTaskDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DownloadService service = DownloadService.getInstance();
		if (service != null && BTTaskDetailInfoActivity.taskInfo != null) {
			service.getBTTaskFileList(BTTaskDetailInfoActivity.taskInfo.mTaskId, activity.updateHandler);
		}
	}
}
