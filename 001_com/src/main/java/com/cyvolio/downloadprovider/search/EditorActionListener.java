package com.cyvolio.downloadprovider.search;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search key: the word in the box is searched (or opened, when it is an address). */
class EditorActionListener implements TextView.OnEditorActionListener {
	private final SearchEditView view;

	EditorActionListener(SearchEditView view) {
		this.view = view;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		view.webSearch(v.getText().toString(), false, "input", -1);
		return true;
	}
}
