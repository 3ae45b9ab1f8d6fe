/*
 * A text view fixed to orange text #FF9600, set after the superclass constructor so that it
 * replaces any text color given through XML attributes or a style.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SuperSpeedupStatusView extends AppCompatTextView {
    public SuperSpeedupStatusView(Context context) {
        this(context, null);
    }

    public SuperSpeedupStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperSpeedupStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.parseColor("#FF9600"));
    }
}
