package com.cyvolio.downloadprovider.cloudlist;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling down loads the list again from its start; pulling up loads the next page. */
class PullRefreshCallback implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final CloudThunderList list;

    PullRefreshCallback(CloudThunderList list) {
        this.list = list;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        CloudThunderList.obtainVodList(list, ObtainState.refreshing);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        CloudThunderList.obtainVodList(list, ObtainState.obtaining);
    }
}
