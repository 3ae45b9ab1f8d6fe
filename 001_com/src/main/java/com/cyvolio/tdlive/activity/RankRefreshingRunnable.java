/*
 * Puts a pull-to-refresh list into its refreshing state when run, typically after being posted to
 * a view. The adapter is held but run() only touches the list.
 */
package com.cyvolio.tdlive.activity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class RankRefreshingRunnable implements Runnable {
    final RankActivity.RankFragment.RankListAdapter adapter;
    final PullToRefreshListView listView;

    RankRefreshingRunnable(RankActivity.RankFragment.RankListAdapter rankListAdapter, PullToRefreshListView pullToRefreshListView) {
        this.adapter = rankListAdapter;
        this.listView = pullToRefreshListView;
    }

    @Override
    public void run() {
        this.listView.setRefreshing();
    }
}
