package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

import com.cyvolio.downloadprovider.browser.SiteHistory;
import com.cyvolio.downloadprovider.search.util.SearchLauncher;

/** A site row's tap (not in edit mode): opens the site in the app's browser. */
final class HistoryItemClickListener implements View.OnClickListener {
	private final HistoryRecordsListAdapter adapter;
	private final SiteHistory site;

	HistoryItemClickListener(HistoryRecordsListAdapter adapter, SiteHistory site) {
		this.adapter = adapter;
		this.site = site;
	}

	@Override
	public void onClick(View v) {
		SearchLauncher.openBrowser(adapter.context, site.urladdr, site.sitename);
	}
}
