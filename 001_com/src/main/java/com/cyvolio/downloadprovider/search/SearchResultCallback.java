package com.cyvolio.downloadprovider.search;

import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.search.KeywordItem;
import com.cyvolio.downloadprovider.model.protocol.search.SearchItemBox;
import com.cyvolio.downloadprovider.util.DataCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The search screen's answers: the hot keywords (8 of them shown as bubbles; fewer, or a failed
 * request, shows the empty view), the suggestions for the typed word (only those of the latest
 * request, by its token in arg1) and the search history (20001).
 */
class SearchResultCallback implements DataCallback {
	private final SearchIndexActivity activity;

	SearchResultCallback(SearchIndexActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SearchItemBox.MSG_GET_HOT_KEY_SUCCESS:
			activity.hotKeywords.clear();
			for (com.cyvolio.downloadprovider.model.protocol.search.SearchItem item
					: (List<com.cyvolio.downloadprovider.model.protocol.search.SearchItem>) msg.obj) {
				activity.hotKeywords.add(new KeywordItem(item));
			}
			if (activity.hotKeywords.size() < 8) {
				activity.emptyView.setVisibility(View.VISIBLE);
				return;
			}
			activity.emptyView.setVisibility(View.INVISIBLE);
			activity.hotKeyView.setKeywords(SearchIndexActivity.pickHotKeywords(activity));
			activity.hotKeyView.showBubbles();
			break;
		case SearchItemBox.MSG_GET_HOT_KEY_FAILURE:
			activity.emptyView.setVisibility(View.VISIBLE);
			break;
		case SearchItemBox.MSG_GET_ASSOCIATIONAL_WORDS_SUCCESS:
			if (msg.arg1 != activity.searchToken || !activity.searching) {
				return;
			}
			activity.suggestables.clear();
			JSONArray words = ((JSONObject) msg.obj).optJSONArray("words");
			for (int i = 0; words != null && i < words.length(); i++) {
				JSONObject word = words.optJSONObject(i);
				if (word != null && word.optString("word").length() > 0) {
					activity.suggestables.add(new SearchItem(word.optString("word"), word.optInt("word_type", -1), 0));
				}
			}
			activity.suggestAdapter.notifyDataSetChanged();
			activity.associationLayout.setVisibility(activity.suggestables.isEmpty() ? View.GONE : View.VISIBLE);
			break;
		case 20001:
			activity.historyAdapter.setHistory(msg.arg1 == 0 ? (List<SearchItem>) msg.obj : null);
			break;
		default:
			break;
		}
	}
}
