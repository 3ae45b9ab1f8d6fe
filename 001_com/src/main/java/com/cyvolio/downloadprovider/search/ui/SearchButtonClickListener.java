package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

/** The search button: the word in the box is searched. */
final class SearchButtonClickListener implements View.OnClickListener {
	private final BigSearchIndexFragment fragment;

	SearchButtonClickListener(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.doSearch(fragment.searchInput.getText().toString(), false, "input", -1);
	}
}
