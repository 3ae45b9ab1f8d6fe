package com.cyvolio.downloadprovider.task.bt;

import android.view.View;

/**
 * The delete bar: asks to delete the selected sub-files.
 */
final class DownloadControlClickListener implements View.OnClickListener {
	private final BTTaskDetailController controller;

	DownloadControlClickListener(BTTaskDetailController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		if (controller.getSelectCount() > 0) {
			controller.showDeleteDialog();
		}
	}
}
