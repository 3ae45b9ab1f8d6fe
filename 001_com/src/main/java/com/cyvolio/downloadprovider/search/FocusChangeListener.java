package com.cyvolio.downloadprovider.search;

import android.view.View;

/** The box's focus opens or closes the panel under it. */
class FocusChangeListener implements View.OnFocusChangeListener {
	private final SearchEditView view;

	FocusChangeListener(SearchEditView view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		view.handleFocusChange(hasFocus);
	}
}
