package com.cyvolio.downloadprovider.app;

/** The page index's listener of its web index pages (IndexListener has no calls in this version). */
class BrowserItemListener implements IndexListener {
    BrowserItemListener(PageIndexActivity activity) {
    }
}
