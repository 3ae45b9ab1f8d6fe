package com.cyvolio.downloadprovider.app;

/** After a delete or share, FileTypeListActivity goes back to browsing what is left. */
final class ActionDoneRunnable implements Runnable {
	final FileTypeListActivity activity;

	ActionDoneRunnable(FileTypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isEmpty()) {
			activity.listManager.exitSelectMode();
			activity.showEmptyState();
		} else {
			activity.setMode(3);
		}
	}
}
