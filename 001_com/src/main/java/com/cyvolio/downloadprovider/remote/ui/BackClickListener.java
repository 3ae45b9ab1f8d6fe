package com.cyvolio.downloadprovider.remote.ui;

import android.app.Activity;
import android.view.View;

/** The title bar's back button does what the screen's back key does. */
final class BackClickListener implements View.OnClickListener {
	private final Activity activity;

	BackClickListener(RemoteDeviceActivity activity) {
		this.activity = activity;
	}

	BackClickListener(RemoteTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
