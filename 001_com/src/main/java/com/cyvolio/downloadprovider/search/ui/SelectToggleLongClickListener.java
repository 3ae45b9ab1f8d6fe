package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

import com.cyvolio.downloadprovider.browser.SiteHistory;

/** In edit mode a long press on a row toggles its mark as a tap does. */
final class SelectToggleLongClickListener extends SelectToggleClickListener implements View.OnLongClickListener {

	SelectToggleLongClickListener(HistoryRecordsListAdapter adapter, int position, HistoryItemViewHolder holder, SiteHistory site) {
		super(adapter, position, holder, site);
	}

	@Override
	public boolean onLongClick(View v) {
		toggle();
		return true;
	}
}
