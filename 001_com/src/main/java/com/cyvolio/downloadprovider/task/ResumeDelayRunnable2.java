package com.cyvolio.downloadprovider.task;

/**
 * Right after the list comes back: the task asked for (the TaskId argument) is selected and scrolled to.
 */
final class ResumeDelayRunnable2 implements Runnable {
	private final DownloadListFragment fragment;

	ResumeDelayRunnable2(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.processSelection();
		fragment.listSelection();
	}
}
