package com.cyvolio.downloadprovider.task;

/**
 * Right after the list comes back: the task asked for (the TaskId argument) is selected and scrolled to.
 */
final class ResumeSelectionRunnable implements Runnable {
	private final DownloadListFragment fragment;

	ResumeSelectionRunnable(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.processSelection();
		fragment.listSelection();
	}
}
