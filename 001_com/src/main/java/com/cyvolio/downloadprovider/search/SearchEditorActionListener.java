package com.cyvolio.downloadprovider.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.util.AppInfoProvider;

/** The keyboard's search/enter key: searches the box's text. */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	private final SearchIndexActivity activity;

	SearchEditorActionListener(SearchIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		AppInfoProvider.hideSoftInput(activity, v);
		SearchIndexActivity.searchFrom(activity, v.getText().toString().trim(), "keyboard");
		return true;
	}
}
