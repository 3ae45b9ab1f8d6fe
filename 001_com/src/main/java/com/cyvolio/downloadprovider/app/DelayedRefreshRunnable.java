package com.cyvolio.downloadprovider.app;

/** Runs a screen's refresh once its views have their sizes: the speed tip of TaskSettingActivity. */
final class DelayedRefreshRunnable implements Runnable {
	private final TaskSettingActivity settings;

	DelayedRefreshRunnable(TaskSettingActivity settings) {
		this.settings = settings;
	}

	@Override
	public void run() {
		if (settings != null) {
			settings.refreshSpeedSeekBar();
			settings.updateSpeedTips();
		}
	}
}
