package com.cyvolio.downloadprovider.app;

/** The page index's listener of the grid's deletions (none in this version). */
class NavigateDeleteListener implements DeleteCallback {
    NavigateDeleteListener(PageIndexActivity activity) {
    }
}
