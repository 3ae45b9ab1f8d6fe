package com.cyvolio.downloadprovider.frame.thunder;

import android.widget.AbsListView;

/** The new list stopped at its end: the footer shows, and the next movies are asked while there are more. */
class NewListScrollListener implements AbsListView.OnScrollListener {
    private final MovieActivity activity;
    private boolean atEnd;

    NewListScrollListener(MovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && atEnd) {
            MovieActivity.showFooterOrLoadMore(activity);
        }
    }
}
