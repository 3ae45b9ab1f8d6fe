package com.cyvolio.downloadprovider.frame.thunder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ExpandListView extends ListView {
	public ExpandListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public ExpandListView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	// Measure with an unbounded AT_MOST height so the list takes the height of all its items.
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 536870911 is Integer.MAX_VALUE >> 2, the largest size that fits beneath the measure
		// spec's two mode bits.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
	}

	public boolean onTouchEvent(MotionEvent motionEvent) {
		return super.onTouchEvent(motionEvent);
	}
}
