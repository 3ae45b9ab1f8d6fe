package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

/** The selection bar's first button selects every task, or none when all are selected. */
final class FirstButtonClickListener implements View.OnClickListener {
	private final RemoteTaskActivity activity;

	FirstButtonClickListener(RemoteTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.remoteTaskManager.getSelectedCount() == activity.remoteTaskManager.getTasks().size()) {
			activity.remoteTaskManager.clearSelection();
		} else {
			activity.remoteTaskManager.selectAll();
		}
		activity.refreshCountText();
		activity.refreshList();
	}
}
