package com.cyvolio.downloadprovider.search;

import android.view.MotionEvent;
import android.view.View;

/** Scrolling the list under the box puts the keyboard away. */
class RelativeTouchListener implements View.OnTouchListener {
	private final SearchEditView view;

	RelativeTouchListener(SearchEditView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		view.hideKeyboard();
		return false;
	}
}
