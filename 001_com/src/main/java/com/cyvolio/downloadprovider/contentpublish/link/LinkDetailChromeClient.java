package com.cyvolio.downloadprovider.contentpublish.link;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The page's title becomes the screen's title. */
class LinkDetailChromeClient extends WebChromeClient {
    private final LinkDetailWebviewActivity activity;

    LinkDetailChromeClient(LinkDetailWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitle(title);
    }
}
