package com.cyvolio.downloadprovider.search.ui;

import android.view.View;
import android.widget.AdapterView;

/** A long press on the site list puts it into edit mode, as a long press on a row does. */
final class HistoryLongClickListener implements AdapterView.OnItemLongClickListener {
	private final SearchTabHistoryView view;

	HistoryLongClickListener(SearchTabHistoryView view) {
		this.view = view;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
		return view.historyAdapter != null && new EnterEditModeListener(view.historyAdapter).onLongClick(row);
	}
}
