package com.cyvolio.tdlive.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The live screens' loading circle. */
public class LoadCircleAni extends ProgressBar {
    public LoadCircleAni(Context context) {
        super(context);
    }

    public LoadCircleAni(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
