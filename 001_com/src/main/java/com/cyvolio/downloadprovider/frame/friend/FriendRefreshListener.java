package com.cyvolio.downloadprovider.frame.friend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling the list down loads it again from its first page. */
final class FriendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final FriendFragment fragment;

    FriendRefreshListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshData();
    }
}
