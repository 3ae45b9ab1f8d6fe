package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.support.v4.view.ViewPager;

/** Keeps the preview's current index and its dots on the page shown. */
class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final PhotoPreviewActivity activity;

    PhotoPageChangeListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        activity.indicator.setCurrentPosition(position);
    }
}
