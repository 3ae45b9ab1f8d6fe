/*
 * A ScrollView that records its latest vertical scroll offset in the public scrollY field each
 * time the scroll position changes, so other code can read it; touch and scrollTo pass straight to
 * ScrollView.
 */
package com.cyvolio.downloadprovider.frame.thunder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MugScrollView extends ScrollView{
    private ScrollChangeListener scrollListener;
    /**
     *    scrollview的scrolly坐标
     */
	
	public int scrollY;
    
	public MugScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MugScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt){
		// t is the new vertical offset, stored before ScrollView handles the change itself.
		scrollY = t;	//记录页面的滚动的scrolly坐标
		super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null){
           ScrollChangeListener listener = scrollListener;
        }
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev){
		return super.onTouchEvent(ev);
	}
	
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
}
