package com.cyvolio.downloadprovider.app;

/** FileTypeListActivity's list shows its files again. */
final class NotifyRunnable implements Runnable {
	final FileTypeListActivity activity;

	NotifyRunnable(FileTypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listManager.refreshList();
	}
}
