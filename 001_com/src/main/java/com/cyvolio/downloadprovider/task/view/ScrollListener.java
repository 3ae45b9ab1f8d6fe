package com.cyvolio.downloadprovider.task.view;

import android.widget.AbsListView;

/**
 * Keeps a TaskListView's scrolling flag and passes the scroll events to its ScrollCallback.
 */
final class ScrollListener implements AbsListView.OnScrollListener {
	private final TaskListView listView;

	ScrollListener(TaskListView listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			listView.stopScrolling();
		} else {
			listView.startScrolling();
		}
		if (listView.scrollCallback != null) {
			listView.scrollCallback.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (listView.scrollCallback != null) {
			listView.scrollCallback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
