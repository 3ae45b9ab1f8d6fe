package com.cyvolio.downloadprovider.app;

/** The web view's loading state goes to NewBtBrowserActivity. */
class WebViewEventB implements BrowserCallback {
    private final NewBtBrowserActivity activity;

    WebViewEventB(NewBtBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStateChanged(boolean loading, int error) {
        activity.onLoadingStateChanged(loading, error);
    }
}
