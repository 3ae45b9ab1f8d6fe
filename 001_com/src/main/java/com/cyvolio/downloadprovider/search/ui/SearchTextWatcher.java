package com.cyvolio.downloadprovider.search.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** A word typed: its suggestions are asked for; an emptied box clears them. */
final class SearchTextWatcher implements TextWatcher {
	private final BigSearchIndexFragment fragment;

	SearchTextWatcher(BigSearchIndexFragment fragment, byte unused) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.cancelButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
		if (s.length() == 0) {
			fragment.resultAdapter.setData(null);
		} else {
			BigSearchIndexFragment.requestAssociateWords(fragment, s.toString());
		}
	}
}
