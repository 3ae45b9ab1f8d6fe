package com.cyvolio.downloadprovider.app;

/** Told by BrowserWebView when its page starts or ends loading (error: the WebView error code, 0 for none). */
interface BrowserCallback {
    void onLoadingStateChanged(boolean loading, int error);
}
