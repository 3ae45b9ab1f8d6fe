package com.cyvolio.downloadprovider.frame.settings;

import android.widget.CompoundButton;

/** PluginCentreActivity's switch row: keeps its state in the plugin settings under resourceUpdateKey. */
final class ResourceUpdateListener implements CompoundButton.OnCheckedChangeListener {
	private final PluginCentreActivity activity;

	ResourceUpdateListener(PluginCentreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.pluginConfig.setBoolean(PluginCentreActivity.resourceUpdateKey, isChecked);
	}
}
