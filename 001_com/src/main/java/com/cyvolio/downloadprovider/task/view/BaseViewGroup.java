/*
 * Extends RelativeLayout and hands dispatch, interception and touch handling on to it unchanged.
 */
package com.cyvolio.downloadprovider.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class BaseViewGroup extends RelativeLayout {
    /**
     * Protected so subclasses can set it; onTouchEvent only reads it.
     */
    protected TouchStateListener touchListener;

    public BaseViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; each case copies touchListener
        // into a local when set but calls nothing on it, and moves skip the switch, so the result
        // always comes from RelativeLayout.
        switch (event.getAction()) {
            case 0:
                if (this.touchListener != null) {
                    TouchStateListener listener = this.touchListener;
                    break;
                }
                break;
            case 1:
                if (this.touchListener != null) {
                    TouchStateListener listener = this.touchListener;
                    break;
                }
                break;
            case 3:
                if (this.touchListener != null) {
                    TouchStateListener listener = this.touchListener;
                    break;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
