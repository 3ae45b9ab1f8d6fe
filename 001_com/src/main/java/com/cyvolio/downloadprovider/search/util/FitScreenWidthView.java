package com.cyvolio.downloadprovider.search.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** One row of hot words, as many as fit the screen's width. */
public class FitScreenWidthView extends LinearLayout {
    public FitScreenWidthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
