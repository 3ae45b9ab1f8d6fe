package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

/** The box focused: the panel opens with the last words searched loaded. */
final class SearchInputFocusListener implements View.OnFocusChangeListener {
	private final BigSearchIndexFragment fragment;

	SearchInputFocusListener(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.setAutoSuggestEnabled(true);
			fragment.updateMaskVisibility(SearchPageState.FOCUS);
			BigSearchIndexFragment.loadSearchHistory(fragment);
		}
	}
}
