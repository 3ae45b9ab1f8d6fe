package com.cyvolio.downloadprovider.app;

import android.widget.SeekBar;

/** The speed-limit bar of TaskSettingActivity: the tip above the thumb follows the value. */
final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final TaskSettingActivity activity;

	SpeedSeekBarListener(TaskSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.updateSpeedTips();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
