package com.cyvolio.tdlive.activity;

import android.view.View;

class RankRefreshCompleteRunnable implements Runnable {
    final RankActivity.RankFragment.RankListAdapter adapter;

    RankRefreshCompleteRunnable(RankActivity.RankFragment.RankListAdapter rankListAdapter) {
        this.adapter = rankListAdapter;
    }

    @Override
    public void run() {
        // Shows the empty view when the current page's loader has no
        // items, then ends that page's refresh.
        this.adapter.fragment.emptyView.setVisibility(this.adapter.loaders[this.adapter.fragment.viewPager.getCurrentItem()].isEmpty() ? View.VISIBLE : View.GONE);
        this.adapter.listViews[this.adapter.fragment.viewPager.getCurrentItem()].onRefreshComplete();
    }
}
