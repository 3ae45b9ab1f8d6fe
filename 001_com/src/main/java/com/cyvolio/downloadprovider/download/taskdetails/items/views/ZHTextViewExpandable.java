package com.cyvolio.downloadprovider.download.taskdetails.items.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text that shows a few lines folded and all of them unfolded (setMaxLine). */
public class ZHTextViewExpandable extends TextView {
    public ZHTextViewExpandable(Context context) {
        super(context);
    }

    public ZHTextViewExpandable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int lines) {
        setMaxLines(lines);
    }
}
