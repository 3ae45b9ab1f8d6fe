package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.view.View;

/** The rank screen's back button closes it. */
class RankBackClickListener implements View.OnClickListener {
	private final RankActivity activity;

	RankBackClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
