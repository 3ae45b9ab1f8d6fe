package com.cyvolio.downloadprovider.resourcegroup;

import android.widget.AbsListView;

/** Loads the next page when the list stops at its last row. */
public class GroupListScrollListener implements AbsListView.OnScrollListener {

    private final GroupListFragment fragment;

    public GroupListScrollListener(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !fragment.groups.isEmpty()
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            GroupListFragment.loadMore(fragment);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
