package com.cyvolio.downloadprovider.frame.settings;

import android.widget.CompoundButton;

/** PluginCentreActivity's switch row: keeps its state in the plugin settings under zhuiJuKey. */
final class ZhuiJuListener implements CompoundButton.OnCheckedChangeListener {
	private final PluginCentreActivity activity;

	ZhuiJuListener(PluginCentreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.pluginConfig.setBoolean(PluginCentreActivity.zhuiJuKey, isChecked);
	}
}
