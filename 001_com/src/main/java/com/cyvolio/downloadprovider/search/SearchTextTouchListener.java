package com.cyvolio.downloadprovider.search;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the box lets the following edits ask for suggestions. */
class SearchTextTouchListener implements View.OnTouchListener {
	private final SearchIndexActivity activity;

	SearchTextTouchListener(SearchIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.setSearching(true);
		return false;
	}
}
