package com.cyvolio.downloadprovider.search;

import android.widget.TabHost;

import com.cyvolio.downloadprovider.util.InputMethodUtil;

/** A tab chosen on the big search screen closes the suggestion overlay and the keyboard. */
class TabChangeListener implements TabHost.OnTabChangeListener {
    private final BigSearchIndexActivity activity;

    TabChangeListener(BigSearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The TabHost tells of its first tab while onCreate adds it, before the title bar is found.
        if (activity.titleBar == null) return;
        InputMethodUtil.hideSoftInput(activity, activity.titleBar.searchEdit);
        activity.setSearchState(SearchState.INIT);
    }
}
