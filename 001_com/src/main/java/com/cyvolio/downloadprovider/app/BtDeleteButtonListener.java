package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The delete button of edit mode: with files chosen, asks before deleting them. */
final class BtDeleteButtonListener implements View.OnClickListener {
	private final BTTaskDetailInfoActivity activity;

	BtDeleteButtonListener(BTTaskDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.selectedIndexes.isEmpty()) {
			activity.showDeleteConfirm();
		}
	}
}
