package com.cyvolio.downloadprovider.commonview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading indicator the lists share: a spinner with a tip, centred (or at a given distance
 * from the top). show() and hide() toggle it. Type 1 covers what is behind it with a white
 * background; type 2 leaves it transparent.
 */
public class UnifiedLoadingView extends FrameLayout {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_TRANSPARENT = 2;

    public final LinearLayout loadingLayout;
    private final TextView tipView;

    public UnifiedLoadingView(Context context) {
        this(context, null);
    }

    public UnifiedLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingLayout = new LinearLayout(context);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        loadingLayout.addView(new ProgressBar(context));
        tipView = new TextView(context);
        tipView.setTextColor(Color.GRAY);
        tipView.setGravity(Gravity.CENTER);
        loadingLayout.addView(tipView);
        addView(loadingLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setType(TYPE_NORMAL);
    }

    public void setType(int type) {
        setBackgroundColor(type == TYPE_TRANSPARENT ? Color.TRANSPARENT : Color.WHITE);
    }

    public void setTip(CharSequence tip) {
        tipView.setText(tip);
    }

    /** Puts the spinner this many pixels from the top instead of the centre. */
    public void setContentLayoutParams(int topMargin) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = topMargin;
        loadingLayout.setLayoutParams(lp);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
