package com.cyvolio.downloadprovider.search.ui;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the box: typing asks for suggestions again. */
final class SearchInputTouchListener implements View.OnTouchListener {
	private final BigSearchIndexFragment fragment;

	SearchInputTouchListener(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.setAutoSuggestEnabled(true);
		return false;
	}
}
