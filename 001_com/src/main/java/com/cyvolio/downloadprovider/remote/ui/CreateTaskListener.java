package com.cyvolio.downloadprovider.remote.ui;

import com.cyvolio.downloadprovider.task.create.CreateTaskDialog;

/**
 * A create screen was opened from the task screen's new-task choice: the empty list's help banner
 * goes. The screen takes a created link back through onNewIntent ("create_remote").
 */
final class CreateTaskListener implements CreateTaskDialog.PageListener {
	private final RemoteTaskActivity activity;

	CreateTaskListener(RemoteTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int page) {
		RemoteTaskActivity.hideBanner(activity);
	}
}
