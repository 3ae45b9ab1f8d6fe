package com.cyvolio.tdlive.activity;

import android.view.View;

class TuhaoRefreshCompleteRunnable implements Runnable {
    final RankActivity.TuhaoRankFragment.TuhaoListAdapter adapter;

    TuhaoRefreshCompleteRunnable(RankActivity.TuhaoRankFragment.TuhaoListAdapter tuhaoListAdapter) {
        this.adapter = tuhaoListAdapter;
    }

    @Override
    public void run() {
        // Shows the empty view when the current page's loader has no
        // items, then ends that page's refresh.
        this.adapter.fragment.emptyView.setVisibility(this.adapter.loaders[this.adapter.fragment.viewPager.getCurrentItem()].isEmpty() ? View.VISIBLE : View.GONE);
        this.adapter.listViews[this.adapter.fragment.viewPager.getCurrentItem()].onRefreshComplete();
    }
}
