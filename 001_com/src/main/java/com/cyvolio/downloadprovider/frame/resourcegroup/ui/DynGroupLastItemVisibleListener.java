package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** The feed's last row came into view: asks for the next page unless one is already asked for. */
class DynGroupLastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {
	private final ResourceDynGroupListView view;

	DynGroupLastItemVisibleListener(ResourceDynGroupListView view) {
		this.view = view;
	}

	@Override
	public void onLastItemVisible() {
		if (!view.isLoadingMore) {
			view.isLoadingMore = true;
			view.loadMore();
		}
	}
}
