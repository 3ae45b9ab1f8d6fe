/*
 * ViewPager subclass whose touch handling defers entirely to ViewPager.onTouchEvent.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FloatViewPager extends ViewPager {

    public FloatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return  super.onTouchEvent(ev);
    }
}
