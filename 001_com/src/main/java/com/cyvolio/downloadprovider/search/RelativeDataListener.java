package com.cyvolio.downloadprovider.search;

import android.os.Message;

import com.cyvolio.downloadprovider.model.protocol.search.AssociateItem;
import com.cyvolio.downloadprovider.model.protocol.search.SearchItemBox;
import com.cyvolio.downloadprovider.util.EventListener;

import org.json.JSONObject;

import java.util.List;

/**
 * The search box's answers: the suggestions of its latest request (older ones are dropped by their
 * sequence in arg1), and 20001, the last words searched when the box is empty (arg1 1: none).
 */
class RelativeDataListener implements EventListener {
	private final SearchEditView view;

	RelativeDataListener(SearchEditView view) {
		this.view = view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 20001) {
			view.wordList.clear();
			if (msg.arg1 == 0) {
				view.wordList.addAll((List<SearchHistoryItem>) msg.obj);
			}
			view.relativeAdapter.setData(view.wordList);
		} else if (msg.what == SearchItemBox.MSG_GET_ASSOCIATIONAL_WORDS_SUCCESS && msg.arg1 == view.requestSeq
				&& msg.obj instanceof JSONObject && view.currentKey != null && !view.currentKey.isEmpty()) {
			view.keyList.clear();
			view.keyList.addAll(AssociateItem.listOf((JSONObject) msg.obj));
			view.relativeAdapter.setData(view.keyList);
		}
	}
}
