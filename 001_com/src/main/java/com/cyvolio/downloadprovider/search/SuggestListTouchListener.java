package com.cyvolio.downloadprovider.search;

import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.util.AppInfoProvider;

/** Scrolling the suggestions hides the keyboard. */
class SuggestListTouchListener implements View.OnTouchListener {
	private final SearchIndexActivity activity;

	SuggestListTouchListener(SearchIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		AppInfoProvider.hideSoftInput(activity, v);
		return false;
	}
}
