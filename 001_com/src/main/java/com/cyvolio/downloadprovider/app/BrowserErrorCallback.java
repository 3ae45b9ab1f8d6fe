package com.cyvolio.downloadprovider.app;

/** What a BrowserErrorLayout asks of the browser it stands in for: load again, and go back. */
interface BrowserErrorCallback {
    void onRefresh();

    boolean canGoBack();

    void goBack();
}
