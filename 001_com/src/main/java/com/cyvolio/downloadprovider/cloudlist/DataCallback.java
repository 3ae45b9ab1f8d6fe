package com.cyvolio.downloadprovider.cloudlist;

import android.view.View;

/** The first load ended: the loading cover goes, the tabs take taps and the thunder list loads. */
class DataCallback implements ListCallback {
    private final CloudListMainFragment fragment;

    DataCallback(CloudListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(int result, int count) {
        if (fragment.state != FragmentState.initing) {
            return;
        }
        fragment.state = FragmentState.inited;
        fragment.loadingView.setVisibility(View.GONE);
        fragment.thunderTab.setOnClickListener(fragment.clickListener);
        fragment.vodTab.setOnClickListener(fragment.clickListener);
        fragment.lixianTab.setOnClickListener(fragment.clickListener);
        if (!fragment.thunderList.initialized) {
            fragment.thunderList.initVodList(null);
        }
        fragment.updateTabSelection(fragment.currentTab);
        fragment.updateFilterText();
    }
}
