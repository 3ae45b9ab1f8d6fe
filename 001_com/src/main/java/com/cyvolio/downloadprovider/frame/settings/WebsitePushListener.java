package com.cyvolio.downloadprovider.frame.settings;

import android.widget.CompoundButton;

/** PluginCentreActivity's switch row: keeps its state in the plugin settings under websitePushKey. */
final class WebsitePushListener implements CompoundButton.OnCheckedChangeListener {
	private final PluginCentreActivity activity;

	WebsitePushListener(PluginCentreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.pluginConfig.setBoolean(PluginCentreActivity.websitePushKey, isChecked);
	}
}
