package com.cyvolio.downloadprovider.app;

import android.view.View;

/** "Use the defaults": the settings stay as they are and the question ends. */
final class ConfigQueryDefaultListener implements View.OnClickListener {
	final ConfigQueryActivity activity;

	ConfigQueryDefaultListener(ConfigQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSettingsDone();
		activity.finish();
	}
}
