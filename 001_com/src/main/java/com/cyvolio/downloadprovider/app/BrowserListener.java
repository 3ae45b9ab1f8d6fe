package com.cyvolio.downloadprovider.app;

/** Told by BrowserWebView when its address search view closes and when a page has loaded. */
interface BrowserListener {
    void onSearchViewHidden();

    void onPageLoaded(String url);
}
