package com.cyvolio.downloadprovider.task.bt;

import android.content.DialogInterface;

/**
 * "Delete" confirmed: the selected sub-files are deleted on a thread under the progress dialog.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final BTTaskDetailController controller;

	DeleteConfirmListener(BTTaskDetailController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.dismissDeleteDialog();
		BTTaskDetailController.clearConfirmDialog(controller);
		BTTaskDetailController.resetDeleteProgress(controller);
		BTTaskDetailController.showBatchDeleteDialog(controller, "删除", "正在删除任务  0/" + controller.getSelectCount());
		BTTaskDetailController.advanceDeleteProgress(controller);
		BTTaskDetailController.startDeleteThread(controller);
	}
}
