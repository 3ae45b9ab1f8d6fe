package com.cyvolio.downloadprovider.task;

import com.cyvolio.downloadprovider.task.create.CreateTaskDialog;

/**
 * A create screen was opened from the list: the list's menu closes.
 */
final class CreateTaskPageListener implements CreateTaskDialog.PageListener {
	private final DownloadListFragment fragment;

	CreateTaskPageListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int page) {
		fragment.dismissSharePW();
	}
}
