package com.cyvolio.downloadprovider.task;

/**
 * Once the list is laid out after it was made: the floating title of the finished tasks is set.
 */
final class TaskBigRunnable implements Runnable {
	private final DownloadListFragment fragment;

	TaskBigRunnable(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.mAdapter != null && fragment.mListView != null) {
			fragment.setFloatLayer();
		}
	}
}
