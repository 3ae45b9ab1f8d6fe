package com.cyvolio.downloadprovider.resourcegroup;

import android.widget.AbsListView;

/** At the list's last row, the next page is asked for (or the end is told) once the last ask is answered. */
class ScrollListener implements AbsListView.OnScrollListener {
	private final ResourceGroupActivity activity;

	ScrollListener(ResourceGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
				&& !activity.loading && !activity.resources.isEmpty()) {
			activity.loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
