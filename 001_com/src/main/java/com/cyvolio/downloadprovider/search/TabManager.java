package com.cyvolio.downloadprovider.search;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.cyvolio.downloadprovider.search.ui.ForbidScrollViewPager;

/**
 * The big search screen's tabs under the name the screen uses: the first commit's SearchTabAdapter
 * (each tab a page of the pager; choosing a tab turns the pager and the other way round), which
 * also tells the screen's listener of each tab chosen.
 */
public class TabManager extends SearchTabAdapter {
    private final TabHost.OnTabChangeListener listener;

    public TabManager(FragmentActivity activity, FragmentManager manager, TabHost tabHost, ViewPager viewPager,
                      TabHost.OnTabChangeListener listener) {
        super(activity, manager, tabHost, (ForbidScrollViewPager) viewPager, null, null);
        this.listener = listener;
    }

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
        if (listener != null) {
            listener.onTabChanged(tabId);
        }
    }
}
