package com.cyvolio.downloadprovider.task.bt;

import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the selected sub-files from the task's folder; when every sub-file is selected the BT
 * task itself goes. Then the list drops the deleted rows.
 */
final class DeleteFilesRunnable implements Runnable {
	private final BTTaskDetailController controller;

	DeleteFilesRunnable(BTTaskDetailController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		List<BtTaskItemFileInfo> items = controller.taskListAdapter.getFileList();
		items = items != null ? new ArrayList<BtTaskItemFileInfo>(items) : new ArrayList<BtTaskItemFileInfo>();
		int done = 0;
		for (BtTaskItemFileInfo item : items) {
			if (controller.selectedFileIndexes.contains(Integer.valueOf(item.mFileIndex))) {
				new File(controller.taskInfo.mFilePath + item.mFilePath + item.mFileName).delete();
				controller.deleteProgress = ++done;
			}
		}
		DownloadService service = DownloadService.getInstance();
		if (service != null && controller.selectedFileIndexes.size() >= items.size()) {
			service.deleteTask(controller.taskInfo.mTaskId, true);
		}
		BTTaskDetailController.removeDeletedItems(controller);
	}
}
