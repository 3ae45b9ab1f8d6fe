package com.cyvolio.downloadprovider.task;

/**
 * A minute after the list was made: its rows are drawn again with the tasks' present state.
 */
final class ResumeRunnable implements Runnable {
	private final DownloadListFragment fragment;

	ResumeRunnable(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.mAdapter != null) {
			fragment.mAdapter.notifyDataSetChanged();
		}
	}
}
