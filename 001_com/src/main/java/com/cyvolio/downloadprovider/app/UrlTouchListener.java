package com.cyvolio.downloadprovider.app;

/** WebTouchListener for a page the browser loaded. */
class UrlTouchListener extends WebTouchListener {
    UrlTouchListener(BrowserWebView view) {
        super(view);
    }
}
