package com.cyvolio.downloadprovider.remote.ui;

import android.view.View;

/** Retry: the login screen searches the devices again, the task screen asks for the tasks again. */
final class RetryClickListener implements View.OnClickListener {
	private final RemoteLoginActivity loginActivity;
	private final RemoteTaskActivity taskActivity;

	RetryClickListener(RemoteLoginActivity activity) {
		loginActivity = activity;
		taskActivity = null;
	}

	RetryClickListener(RemoteTaskActivity activity) {
		loginActivity = null;
		taskActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (taskActivity != null) {
			RemoteTaskActivity.startRefresh(taskActivity);
		} else {
			loginActivity.startDeviceSearch();
		}
	}
}
