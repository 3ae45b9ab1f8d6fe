package com.cyvolio.downloadprovider.search.util;

import android.content.Context;
import android.widget.TextView;

/** A hot word's view; viewWidth is the width it takes in its row (text and padding). */
public class FlowTextView extends TextView {
    public int viewWidth;

    public FlowTextView(Context context) {
        super(context);
    }
}
