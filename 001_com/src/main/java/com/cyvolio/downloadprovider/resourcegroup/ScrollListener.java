package com.cyvolio.downloadprovider.resourcegroup;

import android.widget.AbsListView;

/** At the list's last row, the next page is asked for (or the end is told) once the last ask is answered. */
class ScrollListener implements AbsListView.OnScrollListener {
	private final ResourceGroupActivity activity;
	private final ResourceGroupFragment fragment;

	ScrollListener(ResourceGroupActivity activity) {
		this.activity = activity;
		this.fragment = null;
	}

	ScrollListener(ResourceGroupFragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE || view.getLastVisiblePosition() < view.getCount() - 1) {
			return;
		}
		if (activity != null && !activity.loading && !activity.resources.isEmpty()) {
			activity.loadMore();
		} else if (fragment != null && !fragment.loading && !fragment.groups.isEmpty()) {
			ResourceGroupFragment.loadMore(fragment);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
