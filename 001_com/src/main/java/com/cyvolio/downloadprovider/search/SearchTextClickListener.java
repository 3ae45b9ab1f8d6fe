package com.cyvolio.downloadprovider.search;

import android.view.View;

/** A click on the box lets the following edits ask for suggestions. */
class SearchTextClickListener implements View.OnClickListener {
	private final SearchIndexActivity activity;

	SearchTextClickListener(SearchIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setSearching(true);
	}
}
