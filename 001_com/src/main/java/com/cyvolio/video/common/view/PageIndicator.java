package com.cyvolio.video.common.view;

import android.support.v4.view.ViewPager;

/**
 * Shows which page of a ViewPager is in view.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
