package com.cyvolio.downloadprovider.app;

import android.os.Message;

import com.cyvolio.downloadprovider.util.JsCallback;

/**
 * The answer about a typed address (BrowseTaskRequest): the page loads, titled by its host, and
 * can then be added.
 */
class SwitchListener implements JsCallback {
    private final NewBtBrowserActivity activity;

    SwitchListener(NewBtBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String url = activity.currentUrl;
        if (activity.webView == null || url == null) {
            return;
        }
        activity.webView.loadUrlWithTitle(url, NewBtBrowserActivity.getHost(url));
        activity.webView.setViewState(1);
        activity.webView.setAddButtonEnabled(true);
    }
}
