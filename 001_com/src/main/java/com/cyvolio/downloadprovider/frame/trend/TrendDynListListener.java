package com.cyvolio.downloadprovider.frame.trend;

import com.cyvolio.downloadprovider.frame.resourcegroup.ui.ResourceDynGroupListView;

/** The feed's first page came: a resource means a joined group; the tip, empty page and banners follow. */
class TrendDynListListener implements ResourceDynGroupListView.OnRefreshCompletedCallback {
    private final TrendFragment fragment;

    TrendDynListListener(TrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshCompleted(String tips, int count) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (count > 0) {
            TrendFragment.markJoinedGroup();
        }
        TrendFragment.showRefreshTip(fragment, tips);
        fragment.updateEmptyView();
        TrendFragment.updateTipsVisibilityOf(fragment, count, 0);
    }
}
