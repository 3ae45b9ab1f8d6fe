package com.cyvolio.downloadprovider.app;

/** ThunderWebView's touches once a page is loaded: as before it loaded. */
class PageTouchListener extends WebViewTouchListener {
    PageTouchListener(ThunderWebView view) {
        super(view);
    }
}
