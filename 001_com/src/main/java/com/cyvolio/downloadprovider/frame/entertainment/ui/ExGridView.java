/*
 * A GridView that decides in onInterceptTouchEvent whether to take a gesture from its children. It
 * does this by summing the absolute horizontal and vertical travel since the finger went down.
 */
package com.cyvolio.downloadprovider.frame.entertainment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 横向滑动为主时不拦截触摸事件的GridView
 */
public class ExGridView extends GridView {

	private float lastX;
    
    private float lastY;
    
    private float totalDy;
    
    private float totalDx;
    
    /**
     * The tangent of a fixed angle in radians, used as the multiple of vertical travel that
     * horizontal travel is compared against.
     */
    private double maxSlopeRatio = Math.tan(0.13955555555555557d);

	public ExGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastX = ev.getX();
            lastY = ev.getY();
            this.totalDx = 0.0f;
            this.totalDy = 0.0f;
            break;
        case MotionEvent.ACTION_MOVE:
            float x = ev.getX();
            float y = ev.getY();
            float dx = Math.abs(x - this.lastX);
            float dy = Math.abs(y - this.lastY);
            this.totalDx += dx;
            this.totalDy += dy;
            this.lastX = x;
            this.lastY = y;
            // Once total horizontal travel exceeds maxSlopeRatio times total vertical travel, the
            // grid declines to intercept and its children keep the event. Example: with no
            // vertical travel yet, any horizontal move returns false. Other moves and actions fall
            // through to GridView.
            if (this.totalDx > this.maxSlopeRatio * this.totalDy) {
                return false;
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
