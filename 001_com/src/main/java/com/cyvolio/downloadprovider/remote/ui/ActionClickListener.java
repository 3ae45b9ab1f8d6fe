package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

/** The title bar's action button offers the new-task choice. */
final class ActionClickListener implements View.OnClickListener {
	private final RemoteTaskActivity activity;

	ActionClickListener(RemoteTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RemoteTaskActivity.showCreateTaskDialog(activity);
	}
}
