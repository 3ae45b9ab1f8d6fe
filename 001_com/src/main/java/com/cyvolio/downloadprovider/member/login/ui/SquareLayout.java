/*
 * A LinearLayout that measures its children inside a square whose side is its own measured width.
 */
package com.cyvolio.downloadprovider.member.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
	
	// 让布局始终为正方形
	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize(0, spec) takes the spec's size unless the mode is UNSPECIFIED, which
		// yields 0. The width found here becomes an EXACTLY spec for both axes, so a 300 px width
		// gives a 300 x 300 layout.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
	                getDefaultSize(0, heightMeasureSpec));
		
		int childWidthSize = getMeasuredWidth();   
	    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);   
	    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
