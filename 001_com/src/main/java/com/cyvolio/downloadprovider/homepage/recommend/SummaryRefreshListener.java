package com.cyvolio.downloadprovider.homepage.recommend;

import android.widget.ListView;

import com.cyvolio.downloadprovider.homepage.recommend.data.MoviesDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling the summary down loads its movies again. */
class SummaryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final SummaryMoviesListActivity activity;

    SummaryRefreshListener(SummaryMoviesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        MoviesDataManager.getInstance(activity).load();
    }
}
