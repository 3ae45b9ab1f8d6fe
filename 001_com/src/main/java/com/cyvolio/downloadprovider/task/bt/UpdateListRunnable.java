package com.cyvolio.downloadprovider.task.bt;

import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;

import java.util.List;

/**
 * After a delete, on the UI thread: the list shows the sub-files left, the progress closes and
 * edit mode ends; with none left the page closes.
 */
final class UpdateListRunnable implements Runnable {
	private final BTTaskDetailController controller;
	private final List<BtTaskItemFileInfo> remaining;

	UpdateListRunnable(BTTaskDetailController controller, List<BtTaskItemFileInfo> remaining) {
		this.controller = controller;
		this.remaining = remaining;
	}

	@Override
	public void run() {
		if (controller.batchDeleteDialog != null) {
			controller.batchDeleteDialog.dismiss();
			controller.batchDeleteDialog = null;
		}
		controller.taskListAdapter.setFileList(remaining);
		if (controller.editMode) {
			controller.changeMode();
		} else {
			controller.taskListAdapter.notifyDataSetChanged();
		}
		if (remaining.isEmpty()) {
			controller.activity.finish();
		}
	}
}
