package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;

import com.cyvolio.downloadprovider.model.protocol.entertainment.Rank;

/**
 * A ranking chosen in the rank screen's list (the button's tag): the screen shows it from its first
 * page and the list closes.
 */
class RankItemClickListener implements View.OnClickListener {
	private final RankActivity activity;

	RankItemClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Rank rank = (Rank) v.getTag();
		if (rank != null && rank != activity.selectedRank) {
			activity.selectedRank = rank;
			RankActivity.showRank(activity, rank);
			ScrollLayout pager = (ScrollLayout) activity.findViewById(R.id.pager);
			if (pager.getCurrentPage() == 0) {
				RankActivity.onPageSelected(activity, 0);
			} else {
				pager.setToScreen(0);
			}
		}
		if (activity.rankPopup != null) {
			activity.rankPopup.dismiss();
		}
	}
}
