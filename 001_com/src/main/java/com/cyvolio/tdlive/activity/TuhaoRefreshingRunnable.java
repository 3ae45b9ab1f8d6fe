/*
 * Puts a pull-to-refresh list into its refreshing state when run, typically after being posted to
 * a view. The adapter is held but run() only touches the list.
 */
package com.cyvolio.tdlive.activity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class TuhaoRefreshingRunnable implements Runnable {
    final RankActivity.TuhaoRankFragment.TuhaoListAdapter adapter;
    final PullToRefreshListView listView;

    TuhaoRefreshingRunnable(RankActivity.TuhaoRankFragment.TuhaoListAdapter tuhaoListAdapter, PullToRefreshListView pullToRefreshListView) {
        this.adapter = tuhaoListAdapter;
        this.listView = pullToRefreshListView;
    }

    @Override
    public void run() {
        this.listView.setRefreshing();
    }
}
