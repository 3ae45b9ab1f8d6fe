package com.cyvolio.downloadprovider.app;

/** A view whose page its refresh button loads again (BrowserWebView). */
interface Refreshable {
    void refresh();
}
