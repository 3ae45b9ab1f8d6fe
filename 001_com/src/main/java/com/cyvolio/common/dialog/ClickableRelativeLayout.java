/*
 * Relative layout that reports single taps anywhere inside it, even over child views, to an
 * optional listener. Touch events reach a GestureDetector from onInterceptTouchEvent, which also
 * sees events bound for children, while the superclass result is returned unchanged so children
 * still get their touches.
 */
package com.cyvolio.common.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ClickableRelativeLayout extends RelativeLayout{

    private GestureDetector mGestureDetector;
    private GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener;

    public ClickableRelativeLayout(Context context) {
        this(context, null);
    }

    public ClickableRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * May be set or replaced at any time; while it is null, taps are detected but ignored.
     */
    public void setSimpleOnGestureListener(GestureDetector.SimpleOnGestureListener listen){
        mSimpleOnGestureListener = listen;
    }

    private void init() {
        setClickable(true);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mSimpleOnGestureListener != null) mSimpleOnGestureListener.onSingleTapUp(e);
                // Only onSingleTapUp is forwarded; the listener's other callbacks are never called
                // from here.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }
}
