package com.cyvolio.downloadprovider.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.util.AppInfoProvider;

/** The keyboard's search/enter key: searches the box's text. */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	private final SearchIndexActivity activity;
	private final BigSearchIndexActivity bigActivity;

	SearchEditorActionListener(SearchIndexActivity activity) {
		this.activity = activity;
		this.bigActivity = null;
	}

	SearchEditorActionListener(BigSearchIndexActivity activity) {
		this.activity = null;
		this.bigActivity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (bigActivity != null) {
			BigSearchIndexActivity.search(bigActivity, v.getText().toString().trim(), "keyboard");
			return true;
		}
		AppInfoProvider.hideSoftInput(activity, v);
		SearchIndexActivity.searchFrom(activity, v.getText().toString().trim(), "keyboard");
		return true;
	}
}
