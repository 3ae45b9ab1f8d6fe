package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.browser.SiteHistory;

/** In edit mode a tap on a row marks it for deletion, or unmarks it. */
class SelectToggleClickListener implements View.OnClickListener {
	private final HistoryRecordsListAdapter adapter;
	private final int position;
	private final HistoryItemViewHolder holder;

	SelectToggleClickListener(HistoryRecordsListAdapter adapter, int position, HistoryItemViewHolder holder, SiteHistory site) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		toggle();
	}

	final void toggle() {
		SelectedSiteHistory selected = adapter.getSelectedItem(position);
		if (selected != null && selected.selected) {
			adapter.cancleSelectDataAtPosition(position);
			holder.selectedView.setImageResource(R.drawable.big_unselected);
		} else {
			adapter.selectDataAtPosition(position);
			holder.selectedView.setImageResource(R.drawable.big_selected);
		}
	}
}
