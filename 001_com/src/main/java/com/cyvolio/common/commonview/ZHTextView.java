package com.cyvolio.common.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view for Chinese text: breaks a line at any character, not only at spaces. */
public class ZHTextView extends TextView {

    public ZHTextView(Context context) {
        this(context, null);
    }

    public ZHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBreakStrategy(android.text.Layout.BREAK_STRATEGY_SIMPLE);
    }
}
