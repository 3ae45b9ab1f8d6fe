package com.cyvolio.downloadprovider.frame.remotectrl.protocol;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tells the client when the remote-control page is loaded, so requests go to its script; a
 * failed load makes them wait for the next load.
 */
class RemoteCtrlWebViewClient extends WebViewClient {
    private final RemoteCtrlClient client;

    RemoteCtrlWebViewClient(RemoteCtrlClient client) {
        this.client = client;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url != null && !url.startsWith("javascript:")) {
            client.mPageLoaded = true;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        client.mPageLoaded = false;
    }
}
