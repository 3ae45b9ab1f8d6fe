package com.cyvolio.downloadprovider.task;

import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.task.view.TaskItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the chosen tasks (off the main thread), with their files when asked, and tells the list
 * how far it got.
 */
final class DeleteTaskRunnable implements Runnable {
	private final DownloadListFragment fragment;
	private final boolean deleteFile;
	private final int total;

	DeleteTaskRunnable(DownloadListFragment fragment, boolean deleteFile, int total) {
		this.fragment = fragment;
		this.deleteFile = deleteFile;
		this.total = total;
	}

	@Override
	public void run() {
		DownloadService service = DownloadService.getInstance();
		List<TaskItemInfo> chosen = new ArrayList<TaskItemInfo>(fragment.mAdapter.getSelectedList());
		int done = 0;
		for (TaskItemInfo item : chosen) {
			if (service != null) {
				service.deleteTask((int) item.taskId, deleteFile);
			}
			done++;
		}
		fragment.notyHanderDelete(done, total);
	}
}
