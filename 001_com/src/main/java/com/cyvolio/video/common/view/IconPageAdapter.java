package com.cyvolio.video.common.view;

/**
 * A pager adapter whose pages an icon stands for in the page indicator.
 */
public interface IconPageAdapter {
    int getIconResId();

    int getCount();
}
