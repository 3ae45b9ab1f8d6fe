package com.cyvolio.downloadprovider.frame.entertainment.rank;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.entertainment.RankEntryBox;
import com.cyvolio.downloadprovider.util.BtImageLoader;

import java.util.List;

/**
 * The rank entry page's messages: the rank server's answer (RankEntryBox: 0 the list came, 1 it
 * failed), 3 the list was scrolled to its footer, 4 nothing more to show, 5 the next page shows,
 * and a picture that came in (BtImageLoader), which redraws the rows.
 */
class RankHandler extends Handler {
	private final RankEntryFragment fragment;

	RankHandler(RankEntryFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		switch (msg.what) {
			case RankEntryBox.RANK_ENTRY_SUCCESS: {
				fragment.hideLoading();
				List<RankEntryBox.RankEntryData> items = fragment.rankLoader == null ? null : fragment.rankLoader.getRankEntryData();
				if (items == null || items.isEmpty()) {
					fragment.showEmptyView();
				} else {
					fragment.hideEmptyView();
					fragment.pendingItems = items;
					fragment.updateList();
				}
				break;
			}
			case RankEntryBox.RANK_ENTRY_FAILURE:
				fragment.hideLoading();
				fragment.errorText.setText(R.string.tips_load_failed);
				fragment.errorIcon.setImageResource(R.drawable.icon_network_disable);
				fragment.errorView.setVisibility(View.VISIBLE);
				break;
			case 3:
				fragment.updateFooter();
				break;
			case 4:
				fragment.footerProgress.setVisibility(View.GONE);
				break;
			case 5:
				fragment.updateList();
				fragment.hideFooter();
				break;
			case BtImageLoader.MSG_IMAGE_LOADED:
				if (msg.obj != null) {
					fragment.adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
		}
	}
}
