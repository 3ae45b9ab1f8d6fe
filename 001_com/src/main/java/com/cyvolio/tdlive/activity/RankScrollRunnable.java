/*
 * Scrolls a rank list so the row at a given position shows with rows above it. It removes itself
 * from orderView's queue first, so a copy posted there doesn't run again.
 */
package com.cyvolio.tdlive.activity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class RankScrollRunnable implements Runnable {
    final RankActivity.RankFragment.RankListAdapter adapter;
    final PullToRefreshListView listView;
    final int position;

    RankScrollRunnable(RankActivity.RankFragment.RankListAdapter rankListAdapter, PullToRefreshListView pullToRefreshListView, int position) {
        this.adapter = rankListAdapter;
        this.listView = pullToRefreshListView;
        this.position = position;
    }

    @Override
    public void run() {
        this.adapter.fragment.orderView.removeCallbacks(this);
        // Selects two rows before the target, for example position 10 selects row 8.
        this.listView.getRefreshableView().setSelection(this.position - 2);
    }
}
