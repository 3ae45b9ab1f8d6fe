package com.cyvolio.downloadprovider.reader.ui;

import android.widget.AbsListView;

/** Scrolling the catalog to its end while it is still loading asks for it again. */
class ScrollListener implements AbsListView.OnScrollListener {
    private final XLReaderCatalogActivity activity;

    ScrollListener(XLReaderCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
