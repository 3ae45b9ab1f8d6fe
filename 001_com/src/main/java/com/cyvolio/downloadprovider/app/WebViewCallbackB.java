package com.cyvolio.downloadprovider.app;

/** WebViewEventB for a web view NewBtBrowserActivity made again. */
class WebViewCallbackB extends WebViewEventB {
    WebViewCallbackB(NewBtBrowserActivity activity) {
        super(activity);
    }
}
