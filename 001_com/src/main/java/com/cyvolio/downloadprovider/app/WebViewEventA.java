package com.cyvolio.downloadprovider.app;

/** NewBtBrowserActivity hears its web view: after a search the task badge shows again; a loaded page can be left for the user's sites. */
class WebViewEventA implements BrowserListener {
    private final NewBtBrowserActivity activity;

    WebViewEventA(NewBtBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchViewHidden() {
        activity.refreshDownloadBadge();
    }

    @Override
    public void onPageLoaded(String url) {
        activity.currentUrl = url;
        activity.switchButton.setEnabled(true);
    }
}
