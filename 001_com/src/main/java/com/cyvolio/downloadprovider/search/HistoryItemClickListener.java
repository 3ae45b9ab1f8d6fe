package com.cyvolio.downloadprovider.search;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.model.WebsiteRecord;
import com.cyvolio.downloadprovider.search.util.SearchLauncher;

/** A site of the history list opens in the browser. */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchTabFragment fragment;

    HistoryItemClickListener(SearchTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WebsiteRecord record = (WebsiteRecord) parent.getItemAtPosition(position);
        SearchLauncher.openBrowser(fragment.getActivity(), record.url, null);
    }
}
