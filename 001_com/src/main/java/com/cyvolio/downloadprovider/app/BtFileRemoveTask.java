package com.cyvolio.downloadprovider.app;

import java.util.List;

/**
 * After a delete, on the UI thread: the progress closes, the list shows the files left and edit
 * mode ends; with none left the BT task is gone and the group goes home.
 */
final class BtFileRemoveTask implements Runnable {
	private final BTTaskDetailInfoActivity activity;
	private final List remaining;

	BtFileRemoveTask(BTTaskDetailInfoActivity activity, List remaining) {
		this.activity = activity;
		this.remaining = remaining;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
		activity.deleting = false;
		activity.fileAdapter.setFileList(remaining);
		if (activity.editMode) {
			activity.toggleEditMode();
		}
		activity.onDeleteFinished();
		if (remaining.isEmpty() && activity.getParent() instanceof TaskDetailGroup) {
			((TaskDetailGroup) activity.getParent()).exitToHome(false);
		}
	}
}
