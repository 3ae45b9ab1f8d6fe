package com.cyvolio.downloadprovider.search.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.search.data.HotTopicManager;

/** The home pages' title bar: a search box showing a hint; a click on it starts a search. */
public class HomeTitleBar extends FrameLayout {
    private final TextView hintView;

    public HomeTitleBar(Context context) {
        this(context, null);
    }

    public HomeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER_VERTICAL);
        hintView.setHint(HotTopicManager.DEFAULT_HINT);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        hintView.setPadding(pad, pad, pad, pad);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHint(String hint) {
        hintView.setHint(hint);
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        hintView.setOnClickListener(listener);
    }
}
