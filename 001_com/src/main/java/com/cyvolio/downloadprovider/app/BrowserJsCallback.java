package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.os.Message;

import com.cyvolio.downloadprovider.util.JsCallback;

/** A page handed to the browser in a bundle (handleJumpBundle: 6, 7, 9 by where it came from) loads its "url". */
class BrowserJsCallback implements JsCallback {
    private final BrowserWebView view;

    BrowserJsCallback(BrowserWebView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        String url = data != null ? data.getString("url") : null;
        if (url != null && !view.isClosed) {
            view.loadUrlWithTitle(url, data.getString("title", BrowserWebView.getHost(url)));
            view.setSearchText(url);
        }
    }
}
