package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

/**
 * A site row's cancel icon: takes the site out of the list; once the last one is gone the
 * adapter's callback hears that every record was deleted.
 */
final class DeleteSiteHistoryClickListener implements View.OnClickListener {
	private final SearchCommonHistoryRecordsListAdapter adapter;
	private final int position;

	DeleteSiteHistoryClickListener(SearchCommonHistoryRecordsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.siteHistoryList == null || position >= adapter.siteHistoryList.size()) {
			return;
		}
		adapter.siteHistoryList.remove(position);
		adapter.notifyDataSetChanged();
		if (adapter.siteHistoryList.isEmpty() && adapter.deleteCallback != null) {
			adapter.deleteCallback.onDeleteAllHistoryRecord();
		}
	}
}
