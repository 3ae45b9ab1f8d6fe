package com.cyvolio.downloadprovider.app;

/** WebViewEventA for a web view NewBtBrowserActivity made again. */
class WebViewCallbackA extends WebViewEventA {
    WebViewCallbackA(NewBtBrowserActivity activity) {
        super(activity);
    }
}
