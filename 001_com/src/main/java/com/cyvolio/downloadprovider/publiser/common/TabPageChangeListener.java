package com.cyvolio.downloadprovider.publiser.common;

import android.support.v4.view.ViewPager;

import com.cyvolio.downloadprovider.homepage.recommend.PublisherReporter;

/** The tab shown is marked, and reported. */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final PublisherActivity activity;

    TabPageChangeListener(PublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.publishTab.setSelected(position == 0);
        activity.dynamicTab.setSelected(position == 1);
        PublisherReporter.reportTabShow(position == 0 ? "public" : "dynamic", false, 0);
    }
}
