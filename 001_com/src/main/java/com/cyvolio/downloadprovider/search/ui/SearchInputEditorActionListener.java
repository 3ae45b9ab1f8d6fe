package com.cyvolio.downloadprovider.search.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search key: the word in the box is searched. */
final class SearchInputEditorActionListener implements TextView.OnEditorActionListener {
	private final BigSearchIndexFragment fragment;

	SearchInputEditorActionListener(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		fragment.doSearch(v.getText().toString(), false, "input", -1);
		return true;
	}
}
