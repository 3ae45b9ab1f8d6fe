package com.cyvolio.downloadprovider.task;

import android.widget.AbsListView;

import com.cyvolio.downloadprovider.task.view.TaskListView;

/**
 * Keeps the floating title of the finished tasks in step with the scrolled list.
 */
final class TaskListScrollListener implements TaskListView.ScrollCallback {
	private final DownloadListFragment fragment;

	TaskListScrollListener(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (fragment.mAdapter != null) {
			fragment.setFloatLayer();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
