package com.cyvolio.downloadprovider.remote.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the help's links inside the help page.
 */
class RemoteHelpWebViewClient extends WebViewClient {
    RemoteHelpWebViewClient(RemoteHelpActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
