package com.cyvolio.downloadprovider.frame.entertainment.rank;

import com.cyvolio.downloadprovider.app.ui.ScrollLayout;

/** A page turned to in the rank screen's pager is selected (its page loads, the indicator follows). */
class RankScrollListener implements ScrollLayout.OnScreenChangeListener {
	private final RankActivity activity;

	RankScrollListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenChanged(int page) {
		RankActivity.onPageSelected(activity, page);
	}
}
