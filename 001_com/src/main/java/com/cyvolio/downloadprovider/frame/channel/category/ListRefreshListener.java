package com.cyvolio.downloadprovider.frame.channel.category;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A pull from the top reloads the channel page; a pull from the end shows its next page. */
class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final ChannelFragment fragment;

    ListRefreshListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.setRefreshLabels(true);
        fragment.refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.setRefreshLabels(false);
        fragment.loadMore();
    }
}
