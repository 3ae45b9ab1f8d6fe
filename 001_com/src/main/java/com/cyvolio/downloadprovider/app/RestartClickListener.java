package com.cyvolio.downloadprovider.app;

import android.view.View;

/** ConfigErrorActivity's bottom button: starts the app again from its launcher. */
final class RestartClickListener implements View.OnClickListener {
	final ConfigErrorActivity activity;

	RestartClickListener(ConfigErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.restartApp();
		activity.finish();
	}
}
