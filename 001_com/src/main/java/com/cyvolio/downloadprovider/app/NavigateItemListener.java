package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.model.SiteItem;

/** A site tapped on the page index's navigation grid opens in the browser. */
class NavigateItemListener implements GridCallback {
    private final PageIndexActivity activity;

    NavigateItemListener(PageIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SiteItem site) {
        activity.openBtBrowser(site.getUrl());
    }
}
