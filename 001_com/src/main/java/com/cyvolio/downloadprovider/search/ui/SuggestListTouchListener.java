package com.cyvolio.downloadprovider.search.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.util.InputMethodUtil;

/** Scrolling the suggestions puts the keyboard away. */
final class SuggestListTouchListener implements View.OnTouchListener {
	private final BigSearchIndexFragment fragment;

	SuggestListTouchListener(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodUtil.hideSoftInput(fragment.getActivity(), fragment.searchInput);
		return false;
	}
}
