/*
 * Lets a nested view claim a horizontal drag before the pager turns the page. canScroll walks the
 * children under the touch point, recursing into each, and returns true as soon as any of them can
 * scroll in the drag direction; only if none can does it ask the view itself.
 */
package com.cyvolio.downloadprovider.app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ViewPagerCompat extends ViewPager {
	
	public ViewPagerCompat(Context context) {
		super(context);
	}

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		boolean bCanScroll = true;
        if (v instanceof ViewGroup) {            
            final ViewGroup group = (ViewGroup) v;            
            final int scrollX = v.getScrollX();            
            final int scrollY = v.getScrollY();            
            final int count = group.getChildCount();            
            // Count backwards - let topmost views consume scroll distance            
            // first.            
            for (int i = count - 1; i >= 0; i--) {                
                final View child = group.getChildAt(i);                
                // The touch point is moved into the child's coordinates: x=50 with group
                // scrollX=100 and child left=120 gives 30. The child is asked with checkV true, so
                // its own scrolling counts.
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight() && y + scrollY >= child.getTop() && y + scrollY < child.getBottom() && canScroll(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return bCanScroll;
                }
            }            
        }
        // The direction is -dx, so a positive dx asks whether content can scroll toward the left;
        // ViewPager uses its own check, other views go through ViewCompat.
        bCanScroll = checkV && (v instanceof ViewPager ? ((ViewPager)v).canScrollHorizontally(-dx) : ViewCompat.canScrollHorizontally(v, -dx)); 
        
		return bCanScroll;
	}

}
