package com.cyvolio.downloadprovider.filemanager.ui;

import android.widget.AbsListView;

/** Holds thumbnails back while the list flings, and loads them when it stops. */
final class FileScrollListener implements AbsListView.OnScrollListener {
    private final FileExplorerView view;

    FileScrollListener(FileExplorerView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView list, int state) {
        view.flinging = state == SCROLL_STATE_FLING;
        if (!view.flinging) {
            view.refreshView();
        }
    }

    @Override
    public void onScroll(AbsListView list, int first, int visible, int total) {
    }
}
