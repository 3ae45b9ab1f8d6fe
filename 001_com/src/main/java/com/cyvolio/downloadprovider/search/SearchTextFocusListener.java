package com.cyvolio.downloadprovider.search;

import android.view.View;

/** The box losing focus hides the suggestions. */
class SearchTextFocusListener implements View.OnFocusChangeListener {
	private final SearchIndexActivity activity;

	SearchTextFocusListener(SearchIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.associationLayout.setVisibility(View.GONE);
		}
	}
}
