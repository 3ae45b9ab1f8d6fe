package com.cyvolio.downloadprovider.app;

/**
 * Runs a screen's refresh a little later: the speed tip of TaskSettingActivity once its views have
 * their sizes, the file list of FileTypeListActivity.
 */
final class DelayedRefreshRunnable implements Runnable {
	private final TaskSettingActivity settings;
	private final FileTypeListActivity files;

	DelayedRefreshRunnable(TaskSettingActivity settings) {
		this.settings = settings;
		this.files = null;
	}

	DelayedRefreshRunnable(FileTypeListActivity files) {
		this.settings = null;
		this.files = files;
	}

	@Override
	public void run() {
		if (settings != null) {
			settings.refreshSpeedSeekBar();
			settings.updateSpeedTips();
		} else if (files.isEmpty()) {
			files.showEmptyState();
		} else {
			files.listManager.refreshList();
		}
	}
}
