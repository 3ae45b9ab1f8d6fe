package com.cyvolio.downloadprovider.search.ui;

import android.os.Message;

import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.model.protocol.search.AssociateItem;
import com.cyvolio.downloadprovider.model.protocol.search.SearchItemBox;
import com.cyvolio.downloadprovider.search.SearchHistoryItem;
import com.cyvolio.downloadprovider.model.protocol.search.SearchItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The older big search page's answers: the suggestions of a request (its sequence in arg1), the
 * hot keywords (the first is the box's hint), 20001 the last words searched and 7001 a refresh.
 */
final class SearchMessageCallback implements MessageCallback {
	private final BigSearchIndexFragment fragment;

	SearchMessageCallback(BigSearchIndexFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (fragment.searchInput == null) {
			return;
		}
		if (msg.what == SearchItemBox.MSG_GET_ASSOCIATIONAL_WORDS_SUCCESS && msg.obj instanceof JSONObject) {
			BigSearchIndexFragment.handleAssociateResult(fragment, msg.arg1, AssociateItem.listOf((JSONObject) msg.obj));
		} else if (msg.what == SearchItemBox.MSG_GET_HOT_KEY_SUCCESS && msg.obj instanceof List
				&& !((List<?>) msg.obj).isEmpty()) {
			fragment.searchInput.setHint(((SearchItem) ((List<?>) msg.obj).get(0)).getKey());
		} else if (msg.what == 20001) {
			fragment.historyList = msg.arg1 == 0 ? (List<SearchHistoryItem>) msg.obj : new ArrayList<SearchHistoryItem>();
		} else if (msg.what == 7001) {
			BigSearchIndexFragment.loadSearchHistory(fragment);
		}
	}
}
