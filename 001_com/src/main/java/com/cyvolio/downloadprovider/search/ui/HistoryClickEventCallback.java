package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

/** The site list went into edit mode (a long press) or back: the history tab's bar shows while editing. */
final class HistoryClickEventCallback implements HistoryRecordsListAdapter$IClickEventCallback {
	private final SearchTabHistoryView view;

	HistoryClickEventCallback(SearchTabHistoryView view) {
		this.view = view;
	}

	@Override
	public void onClickEvent(int status) {
		view.historyTab.setVisibility(status == HistoryRecordsListAdapter.SITEHISTORY_LIST_STATUS_EDIT ? View.VISIBLE : View.GONE);
	}
}
