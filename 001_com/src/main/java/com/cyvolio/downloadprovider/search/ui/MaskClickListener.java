package com.cyvolio.downloadprovider.search.ui;

import android.view.View;

import com.cyvolio.downloadprovider.util.InputMethodUtil;

/** A tap on the mask closes the panel and the keyboard. */
final class MaskClickListener implements View.OnClickListener {
	private final BigSearchIndexFragment fragment;

	MaskClickListener(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		InputMethodUtil.hideSoftInput(fragment.getActivity(), fragment.searchInput);
		fragment.searchInput.clearFocus();
		fragment.updateMaskVisibility(SearchPageState.CANCEL_MASK);
	}
}
