/*
 * A ScrollView that records its latest vertical scroll offset in a public field, so other code can
 * read the position without asking the view; scrolling and touch handling are otherwise left to
 * ScrollView.
 */
package com.cyvolio.downloadprovider.frame.thunder.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MugScrollView extends ScrollView {
    /**
     * Last vertical offset passed to onScrollChanged; it starts at 0 until the first scroll.
     */
    public int scrollY;

    public MugScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MugScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ScrollListener scrollListener;

    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Stored before the superclass call, so the field already holds the new offset while the
        // change is being handled.
        scrollY = y;
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            ScrollListener listener = scrollListener;
        }
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

}
