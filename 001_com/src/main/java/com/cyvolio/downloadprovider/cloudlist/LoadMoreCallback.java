package com.cyvolio.downloadprovider.cloudlist;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** The last entry came into view: the next page is loaded, unless all are there. */
class LoadMoreCallback implements PullToRefreshBase.OnLastItemVisibleListener {
    private final CloudThunderList list;

    LoadMoreCallback(CloudThunderList list) {
        this.list = list;
    }

    @Override
    public void onLastItemVisible() {
        if (!list.allTasksLoaded) {
            CloudThunderList.obtainVodList(list, ObtainState.auto_obtaining);
        }
    }
}
