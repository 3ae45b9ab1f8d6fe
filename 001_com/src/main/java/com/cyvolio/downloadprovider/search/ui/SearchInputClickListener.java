package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

/** A tap on the box: typing asks for suggestions again, and the panel opens. */
final class SearchInputClickListener implements View.OnClickListener {
	private final BigSearchIndexFragment fragment;

	SearchInputClickListener(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.setAutoSuggestEnabled(true);
		fragment.updateMaskVisibility(SearchPageState.FOCUS);
	}
}
