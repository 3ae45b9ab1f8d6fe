package com.cyvolio.downloadprovider.lixian;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling the list down loads it again from the start; pulling it up loads the next page. */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final LixianActivity activity;

    RefreshListener(LixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LixianActivity.loadMore(activity);
    }
}
