package com.cyvolio.downloadprovider.app;

import android.view.View;
import android.widget.AdapterView;

/** An address of the browser's search list is chosen: the search closes and the page loads. */
class CompleteItemListener implements AdapterView.OnItemClickListener {
    private final BrowserWebView view;

    CompleteItemListener(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        String url = view.completeView.getItem(position);
        view.hideSearchView();
        view.loadUrlWithTitle(url, BrowserWebView.getHost(url));
        view.setSearchText(url);
    }
}
