package com.cyvolio.downloadprovider.download.collection.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The pages of the screen: its fragments, titled by tabTitles. */
final class TabPagerAdapter extends FragmentPagerAdapter {
    final CollectionHistoryActivity activity;

    TabPagerAdapter(CollectionHistoryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CollectionHistoryActivity.tabTitles[position];
    }
}
