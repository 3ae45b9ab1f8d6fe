package com.cyvolio.downloadprovider.frame.thunder.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that reports the full height of all its items, so it can sit inside another scrolling
 * container without scrolling on its own.
 */
public class ExpandListView extends ListView {

    public ExpandListView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
    }

    public ExpandListView(Context context, AttributeSet paramAttributeSet, int paramInt) {
        super(context, paramAttributeSet, paramInt);
    }

    // Measure with the largest AT_MOST height so every item is laid out (no internal scrolling).
    protected void onMeasure(int paramInt1, int paramInt2) {
        // Shifting by 2 keeps the size inside the bits MeasureSpec reserves for size, since the
        // top two bits hold the mode; the incoming height spec is ignored.
        super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        return super.onTouchEvent(paramMotionEvent);
    }

}
