package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.view.View;

/** A click on the rank screen's title opens (or closes) the list of rankings to choose from. */
class RankTitleClickListener implements View.OnClickListener {
	private final RankActivity activity;

	RankTitleClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RankActivity.toggleRankPopup(activity);
	}
}
