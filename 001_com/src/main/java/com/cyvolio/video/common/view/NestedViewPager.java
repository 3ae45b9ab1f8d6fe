/*
 * Plain ViewPager subclass with only the XML-inflation constructor; it adds no behaviour of its
 * own.
 */
package com.cyvolio.video.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 内嵌版ViewPager
 *
 */

public class NestedViewPager extends ViewPager {
    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
