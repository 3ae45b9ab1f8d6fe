package com.cyvolio.downloadprovider.download.collection.activity;

import android.support.v4.view.ViewPager;

/** Coming back to the collection tab (page 0) loads the collected sites again. */
final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CollectionHistoryActivity activity;

    TabPageChangeListener(CollectionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.loadCollection();
        }
    }
}
