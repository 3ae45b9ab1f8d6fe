package com.cyvolio.downloadprovider.remote.ui;

import android.app.Activity;
import android.view.View;

/** Refresh: the device screens ask for the devices again, the task screen for the tasks. */
final class RefreshClickListener implements View.OnClickListener {
	private final Activity activity;

	RefreshClickListener(RemoteDeviceActivity activity) {
		this.activity = activity;
	}

	RefreshClickListener(RemoteLoginActivity activity) {
		this.activity = activity;
	}

	RefreshClickListener(RemoteTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity instanceof RemoteDeviceActivity) {
			((RemoteDeviceActivity) activity).showRefreshing();
		} else if (activity instanceof RemoteLoginActivity) {
			((RemoteLoginActivity) activity).showState(1002);
			((RemoteLoginActivity) activity).startDeviceSearch();
		} else {
			RemoteTaskActivity.startRefresh((RemoteTaskActivity) activity);
		}
	}
}
