package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

/** The box's clear button: the box is emptied, the panel stays open. */
final class CancelButtonClickListener implements View.OnClickListener {
	private final BigSearchIndexFragment fragment;

	CancelButtonClickListener(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchInput.setText("");
		fragment.updateMaskVisibility(SearchPageState.CLEAR);
	}
}
