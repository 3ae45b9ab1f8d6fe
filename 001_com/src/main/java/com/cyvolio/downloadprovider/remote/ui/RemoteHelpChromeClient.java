package com.cyvolio.downloadprovider.remote.ui;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the help page's own title in the title bar once the page tells it.
 */
class RemoteHelpChromeClient extends WebChromeClient {
    private final RemoteHelpActivity activity;

    RemoteHelpChromeClient(RemoteHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (!TextUtils.isEmpty(title)) {
            activity.titleView.setText(title);
        }
    }
}
