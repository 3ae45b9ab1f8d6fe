package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.view.View;

/** A click on the rank entry page's retry button (or on its empty view) asks the rank server again. */
class RetryClickListener implements View.OnClickListener {
	private final RankEntryFragment fragment;

	RetryClickListener(RankEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hideEmptyView();
		fragment.errorView.setVisibility(View.GONE);
		fragment.showLoading();
		fragment.checkNetwork();
	}
}
