package com.cyvolio.downloadprovider.search.ui;

import com.cyvolio.downloadprovider.model.HotUrl;
import com.cyvolio.downloadprovider.search.util.SearchLauncher;

/** A site's name opens the site in the app's browser. */
class HotUrlAdapterListener implements HotUrlAdapter.OnUrlClickListener {
    final HotDownloadUrlView view;

    HotUrlAdapterListener(HotDownloadUrlView view) {
        this.view = view;
    }

    @Override
    public void onUrlClick(HotUrl url) {
        SearchLauncher.openBrowser(view.context, url.urladdr, true, url.sitename);
    }
}
