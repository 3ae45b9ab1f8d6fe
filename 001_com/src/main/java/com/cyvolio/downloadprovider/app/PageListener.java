package com.cyvolio.downloadprovider.app;

/** ThunderWebView's page loaded (or failed: error, the WebView's code). */
public interface PageListener {
    void onPageFinished(String url, int error);
}
