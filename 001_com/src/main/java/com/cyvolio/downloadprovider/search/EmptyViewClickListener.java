package com.cyvolio.downloadprovider.search;

import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.search.SearchRequest;

/** The empty (failed) view: asks for the hot keywords again. */
class EmptyViewClickListener implements View.OnClickListener {
	private final SearchIndexActivity activity;

	EmptyViewClickListener(SearchIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emptyView.setVisibility(View.INVISIBLE);
		new SearchRequest(activity.searchHandler, null).requestHotKeywords();
	}
}
