package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

/** "Set up now": opens the download settings; their end (request 1) ends the question. */
final class ConfigQuerySetupListener implements View.OnClickListener {
	final ConfigQueryActivity activity;

	ConfigQuerySetupListener(ConfigQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, TaskSettingActivity.class), 1);
	}
}
