package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A pull from the start reloads the feed's first page. */
class DynGroupRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final ResourceDynGroupListView view;

	DynGroupRefreshListener(ResourceDynGroupListView view) {
		this.view = view;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		view.refresh();
	}
}
