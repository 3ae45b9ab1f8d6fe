package com.cyvolio.tdlive.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A rank tab: its title over a line that shows while the tab is selected. */
public class RankTabIndicator extends LinearLayout {

    private final TextView titleView;
    private final View lineView;

    public RankTabIndicator(Context context) {
        this(context, null);
    }

    public RankTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        lineView = new View(context);
        lineView.setBackgroundColor(0xFFFD7440);
        int h = (int) (2 * getResources().getDisplayMetrics().density);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, h));
        select(false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** The line's picture. */
    public void setLine(int drawableId) {
        lineView.setBackgroundResource(drawableId);
    }

    public void select(boolean selected) {
        setSelected(selected);
        titleView.setTextColor(selected ? 0xFFFD7440 : Color.GRAY);
        lineView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
