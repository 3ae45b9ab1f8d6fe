package com.cyvolio.downloadprovider.frame.choice;

import android.widget.ListView;

import com.cyvolio.downloadprovider.frame.choice.channel.protocol.ChannelRes;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A pull from the top asks the channel server for every category of the choice page again. */
class ChoiceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final ChoiceFragment fragment;

    ChoiceRefreshListener(ChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        ChoiceDataManager manager = ChoiceDataManager.getInstance();
        for (int category = ChannelRes.TYPE_MOVIE; category <= ChannelRes.TYPE_ANIME; category++) {
            manager.setCategoryLoaded(category, false);
        }
        manager.setLoadFailed(false);
        manager.setLoadFinished(false);
        manager.loadData();
    }
}
