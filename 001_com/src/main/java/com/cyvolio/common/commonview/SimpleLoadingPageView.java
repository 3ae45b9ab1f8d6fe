package com.cyvolio.common.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A loading page: a spinner with a tip below it. */
public class SimpleLoadingPageView extends LinearLayout {
    private final TextView tipView;

    public SimpleLoadingPageView(Context context) {
        this(context, null);
    }

    public SimpleLoadingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        addView(tipView);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public CharSequence getTip() {
        return tipView.getText();
    }

    /** Shows the page (over what lies below it). */
    public void show() {
        setVisibility(VISIBLE);
        bringToFront();
    }
}
