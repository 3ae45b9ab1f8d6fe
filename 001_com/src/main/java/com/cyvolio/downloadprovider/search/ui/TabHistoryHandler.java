package com.cyvolio.downloadprovider.search.ui;

import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.browser.SiteHistory;

import java.util.ArrayList;
import java.util.List;

/** The history tab's message 0: the sites visited, listed (a tap opens one), else the empty view. */
final class TabHistoryHandler extends HandlerUtil.StaticHandler {
	private final SearchTabHistoryView view;

	TabHistoryHandler(SearchTabHistoryView view) {
		super(null);
		this.view = view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0 || view.historyListView == null) {
			return;
		}
		view.historyList = (List<SiteHistory>) msg.obj;
		boolean none = view.historyList == null || view.historyList.isEmpty();
		view.emptyView.setVisibility(none ? View.VISIBLE : View.GONE);
		view.historyListView.setVisibility(none ? View.GONE : View.VISIBLE);
		view.historyAdapter = new HistoryRecordsListAdapter(view.context, R.layout.search_tab_history_item,
				none ? new ArrayList<SiteHistory>() : new ArrayList<SiteHistory>(view.historyList));
		view.historyAdapter.setCallback(view.clickCallback);
		view.historyListView.setAdapter(view.historyAdapter);
	}
}
