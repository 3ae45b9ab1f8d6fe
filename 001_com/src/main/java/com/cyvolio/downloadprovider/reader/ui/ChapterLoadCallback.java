package com.cyvolio.downloadprovider.reader.ui;

import com.cyvolio.downloadprovider.reader.ChapterCallback;
import com.cyvolio.downloadprovider.reader.ChapterHelper;

/** The catalog loaded for the catalog screen goes to its handler (message 3001). */
class ChapterLoadCallback implements ChapterCallback {
    private final XLReaderCatalogActivity activity;

    ChapterLoadCallback(XLReaderCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCatalogLoaded(String bookId, ChapterHelper catalog) {
        if (!activity.destroyed && catalog != null) {
            activity.handler.obtainMessage(3001, catalog).sendToTarget();
        }
    }
}
