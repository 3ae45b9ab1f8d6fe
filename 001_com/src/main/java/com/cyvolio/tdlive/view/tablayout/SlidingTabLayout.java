package com.cyvolio.tdlive.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/** The tab strip under the name the rank screen's layout uses. */
public class SlidingTabLayout extends com.cyvolio.tdlive.base.SlidingTabLayout {
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
