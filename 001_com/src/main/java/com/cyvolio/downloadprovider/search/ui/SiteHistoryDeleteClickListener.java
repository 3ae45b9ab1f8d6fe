package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

import com.cyvolio.downloadprovider.browser.SiteHistory;
import com.cyvolio.downloadprovider.util.ThunderDatabaseProvider;

import java.util.Collections;

/**
 * A site row's cancel icon: deletes the site from the browser's site history and the list; once
 * the list is empty the adapter's callback hears that every record is gone.
 */
final class SiteHistoryDeleteClickListener implements View.OnClickListener {
	private final HistoryRecordsListAdapter adapter;
	private final int position;

	SiteHistoryDeleteClickListener(HistoryRecordsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		SiteHistory site = adapter.getItem(position);
		new ThunderDatabaseProvider(adapter.context).deleteSiteHistoriesByName(site.sitename);
		adapter.removeSiteHistory(Collections.singletonList(site));
		if (adapter.getCount() == 0 && adapter.deleteAllCallback != null) {
			adapter.deleteAllCallback.onDeleteAllHistoryRecord();
		}
	}
}
