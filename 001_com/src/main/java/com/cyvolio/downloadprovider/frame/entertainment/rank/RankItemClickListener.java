package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;

import com.cyvolio.downloadprovider.model.protocol.entertainment.Rank;
import com.cyvolio.downloadprovider.model.protocol.entertainment.RankEntryBox.RankEntryData;
import com.cyvolio.downloadprovider.web.BrowserUtil;

/**
 * A ranking chosen in the rank screen's list (the button's tag): the screen shows it from its first
 * page and the list closes. A ranking tapped in the rank entry page opens its page.
 */
class RankItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	private final RankActivity activity;
	private final RankEntryFragment fragment;

	RankItemClickListener(RankActivity activity) {
		this.activity = activity;
		this.fragment = null;
	}

	RankItemClickListener(RankEntryFragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < fragment.adapter.getCount()) {
			RankEntryData item = fragment.adapter.getItem(position);
			BrowserUtil.getInstance().startDetailPageBrowserActivity(view.getContext(), item.jumpUrl, item.title);
		}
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
