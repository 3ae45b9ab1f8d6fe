package com.cyvolio.downloadprovider.app;

/** WebTouchListener for a page the browser loaded with its title. */
class TitledUrlTouchListener extends WebTouchListener {
    TitledUrlTouchListener(BrowserWebView view) {
        super(view);
    }
}
