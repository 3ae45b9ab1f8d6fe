package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

/** A long press on a site row: the list goes into edit mode (each row gets its mark), and its callback hears it. */
final class EnterEditModeListener implements View.OnLongClickListener {
	private final HistoryRecordsListAdapter adapter;

	EnterEditModeListener(HistoryRecordsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.canleSelectAllData();
		adapter.setCurrSiteHistoryListStatus(HistoryRecordsListAdapter.SITEHISTORY_LIST_STATUS_EDIT);
		adapter.notifyDataSetChanged();
		if (adapter.clickEventCallback != null) {
			adapter.clickEventCallback.onClickEvent(HistoryRecordsListAdapter.SITEHISTORY_LIST_STATUS_EDIT);
		}
		return true;
	}
}
