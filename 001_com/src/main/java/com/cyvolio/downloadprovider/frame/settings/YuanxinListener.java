package com.cyvolio.downloadprovider.frame.settings;

import android.widget.CompoundButton;

/** PluginCentreActivity's switch row: keeps its state in the plugin settings under yuanxinKey. */
final class YuanxinListener implements CompoundButton.OnCheckedChangeListener {
	private final PluginCentreActivity activity;

	YuanxinListener(PluginCentreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.pluginConfig.setBoolean(PluginCentreActivity.yuanxinKey, isChecked);
	}
}
