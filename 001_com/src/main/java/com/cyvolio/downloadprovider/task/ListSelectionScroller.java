package com.cyvolio.downloadprovider.task;

/**
 * Scrolls the task list to a row once it is laid out.
 */
final class ListSelectionScroller implements Runnable {
	private final DownloadListFragment fragment;
	private final int index;

	ListSelectionScroller(DownloadListFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void run() {
		if (fragment.mListView != null) {
			fragment.mListView.setSelection(index);
		}
	}
}
