package com.cyvolio.downloadprovider.cloudlist;

import com.cyvolio.downloadprovider.app.ui.ScrollPageListener;

/** Another list became the shown page: its tab is marked and its filter shown. */
class PageChangeListener implements ScrollPageListener {
    private final CloudListMainFragment fragment;

    PageChangeListener(CloudListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int page) {
        fragment.dismissFilterPopup();
        fragment.currentTab = page;
        fragment.updateTabSelection(page);
        fragment.updateFilterText();
    }
}
