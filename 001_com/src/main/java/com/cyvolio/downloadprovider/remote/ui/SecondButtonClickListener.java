package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

/** The selection bar's second button asks to delete the selected tasks. */
final class SecondButtonClickListener implements View.OnClickListener {
	private final RemoteTaskActivity activity;

	SecondButtonClickListener(RemoteTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.remoteTaskManager.getSelectedCount() > 0) {
			RemoteTaskActivity.showTasksDialog(activity);
		}
	}
}
