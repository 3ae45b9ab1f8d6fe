package com.cyvolio.tdlive.activity;

class TuhaoRefreshCompleteRunnable implements Runnable {
    final RankActivity.TuhaoRankFragment.TuhaoListAdapter adapter;

    TuhaoRefreshCompleteRunnable(RankActivity.TuhaoRankFragment.TuhaoListAdapter tuhaoListAdapter) {
        this.adapter = tuhaoListAdapter;
    }

    @Override
    public void run() {
        // Shows the empty view (0 = VISIBLE, 8 = GONE) when the current page's loader has no
        // items, then ends that page's refresh.
        this.adapter.fragment.emptyView.setVisibility(this.adapter.loaders[this.adapter.fragment.viewPager.getCurrentItem()].isEmpty() ? 0 : 8);
        this.adapter.listViews[this.adapter.fragment.viewPager.getCurrentItem()].onRefreshComplete();
    }
}
