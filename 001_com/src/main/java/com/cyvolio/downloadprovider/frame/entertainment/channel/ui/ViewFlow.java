package com.cyvolio.downloadprovider.frame.entertainment.channel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterViewFlipper;

/**
 * Shows one view of its adapter at a time; a horizontal fling shows the next or the previous one.
 * Each switch is told to the flow indicator and the switch listener.
 */
public class ViewFlow extends AdapterViewFlipper {
    /** Told the view shown and its position. */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private FlowIndicator indicator;
    private ViewSwitchListener switchListener;
    private final GestureDetector gestures;

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    showNext();
                } else {
                    showPrevious();
                }
                return true;
            }
        });
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        indicator = flowIndicator;
        switched();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        switchListener = listener;
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        switched();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void switched() {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return;
        }
        int position = getDisplayedChild();
        if (indicator != null) {
            indicator.onSwitched(getCurrentView(), position);
        }
        if (switchListener != null) {
            switchListener.onSwitched(getCurrentView(), position);
        }
    }
}
