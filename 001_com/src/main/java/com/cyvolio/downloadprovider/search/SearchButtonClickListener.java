package com.cyvolio.downloadprovider.search;

import android.view.View;

import com.cyvolio.downloadprovider.util.AppInfoProvider;

/** The search button: searches the box's text. */
class SearchButtonClickListener implements View.OnClickListener {
	private final SearchIndexActivity activity;

	SearchButtonClickListener(SearchIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppInfoProvider.hideSoftInput(activity, v);
		SearchIndexActivity.searchFrom(activity, activity.searchEditText.getText().toString().trim(), "search_button");
	}
}
