package com.cyvolio.downloadprovider.search;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.model.WebsiteRecord;
import com.cyvolio.downloadprovider.search.ui.SearchHistoryListAdapter;
import com.cyvolio.downloadprovider.search.util.HotWordsTask;

import java.util.List;

/**
 * The search tab's messages: 0 the words searched (null: none), 1 the sites visited, and the hot
 * words request's answer (a failure falls back to the kept words).
 */
class SearchTabHandler extends Handler {
    private final SearchTabFragment fragment;

    SearchTabHandler(SearchTabFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (fragment.historyGrid == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                List<SearchHistoryItem> records = (List<SearchHistoryItem>) msg.obj;
                boolean none = records == null || records.isEmpty();
                fragment.historyContainer.setVisibility(none ? View.GONE : View.VISIBLE);
                fragment.historyGrid.setVisibility(none ? View.GONE : View.VISIBLE);
                fragment.emptyView.setVisibility(none ? View.VISIBLE : View.GONE);
                if (!none) {
                    fragment.historyAdapter = new HistoryAdapter(fragment.getActivity(), records);
                    fragment.historyGrid.setAdapter(fragment.historyAdapter);
                    fragment.selectedKeys = new String[records.size()];
                    for (int i = 0; i < records.size(); i++) {
                        fragment.selectedKeys[i] = records.get(i).keyword;
                    }
                }
                break;
            case 1:
                List<WebsiteRecord> sites = (List<WebsiteRecord>) msg.obj;
                fragment.historyListLayout.setVisibility(sites.isEmpty() ? View.GONE : View.VISIBLE);
                fragment.historyListAdapter = new SearchHistoryListAdapter(fragment.getActivity(), sites);
                fragment.historyListView.setAdapter(fragment.historyListAdapter);
                break;
            case HotWordsTask.MSG_LOADED:
                fragment.searchCallback.onWordsLoaded((List<SearchWord>) msg.obj);
                break;
            case HotWordsTask.MSG_FAILED:
                SearchTabFragment.requestSearchWords(null, 2, fragment.searchCallback);
                break;
            default:
                break;
        }
    }
}
