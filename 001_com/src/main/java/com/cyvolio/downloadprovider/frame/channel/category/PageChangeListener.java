package com.cyvolio.downloadprovider.frame.channel.category;

import android.support.v4.view.ViewPager;

/** The shown page (a tab or a swipe) marks its tab. */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final ChannelCategoryFragment fragment;

    PageChangeListener(ChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
