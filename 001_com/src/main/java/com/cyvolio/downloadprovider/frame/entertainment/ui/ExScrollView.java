/*
 * A ScrollView with over-scroll effects turned off on API 9 and up. It hands mostly horizontal
 * drags to its children by comparing the travel on each axis since the last ACTION_DOWN.
 */
package com.cyvolio.downloadprovider.frame.entertainment.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ExScrollView extends ScrollView {
    /**
     * Sums the absolute horizontal steps since ACTION_DOWN. Because the steps are absolute,
     * back-and-forth jitter adds up instead of cancelling out.
     */
    private float totalDx;
    private float totalDy;
    private float lastX;
    private float lastY;

    public ExScrollView(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public ExScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN :
                // Reset at each new gesture so that an earlier drag does not bias the comparison.
                totalDx = 0.0f;
                totalDy = 0.0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE :
                float currX = ev.getX();
                float currY = ev.getY();
                totalDx += Math.abs(currX - lastX);
                totalDy += Math.abs(currY - lastY);
                lastX = currX;
                lastY = currY;
                // Example: moves of (+6,+2) then (-5,+1) give totalDx 11 and totalDy 3, so the
                // move goes to the child. A tie falls through to the ScrollView's own interception
                // logic.
                if (totalDx > totalDy) { //水平滑动为主时不拦截，交给子视图
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
