/*
 * A sliding drawer whose onMeasure sizes it to wrap its handle, its content and the top offset,
 * instead of taking the full size offered. Both constructors read the orientation and topOffset
 * attributes; onMeasure then stacks handle, offset and content along the drawer's axis.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/** 增强式滑动抽屉 **/
public class WrapSlidingDrawer extends SlidingDrawer {
	/**
	 * Set from the orientation attribute and picks the axis that onMeasure stacks along.
	 */
	private boolean isVertical;
	private int topOffset;

	public WrapSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Attributes are read as the platform's android attributes with default orientation 1,
		// which is treated as vertical. topOffset is read as a dimension converted to pixels.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
				android.R.attr.orientation, android.R.attr.topOffset });
		int orientation = a.getInt(0, 1);
		topOffset = a.getDimensionPixelOffset(1, 0);
		a.recycle();
		
		isVertical = (orientation == 1);
	}

	public WrapSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
				android.R.attr.orientation, android.R.attr.topOffset }, defStyle, 0);
		int orientation = a.getInt(0, 1);
		topOffset = a.getDimensionPixelOffset(1, 0);
		a.recycle();
		
		isVertical = (orientation == 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		
		View mHandle = this.getHandle();
		View mContent = this.getContent();
		
		int measuredWidth = -1;
		int measuredHeight = -1;
		
		// The handle is measured first because its size is subtracted from the space left for the
		// content.
		measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
		if (this.isVertical) {
			final int topPadding = topOffset;
			// Example: height 800, handle 60 and offset 20 give the content at most 720 with the
			// same mode; the total height is 60+20 plus the content's measured height.
			mContent.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSpecSize
					- mHandle.getMeasuredHeight() - topPadding, heightSpecMode));
			measuredWidth = mContent.getMeasuredWidth();
			if (mHandle.getMeasuredWidth() > measuredWidth) {
				measuredWidth = mHandle.getMeasuredWidth();
			}
			measuredHeight = mHandle.getMeasuredHeight() + topPadding + mContent.getMeasuredHeight();
		} else {
			final int topPadding = topOffset;
			// Horizontal case mirrors the vertical one: the handle width and offset are subtracted
			// from the width, and the height is the larger of handle and content.
			getContent().measure(
					MeasureSpec.makeMeasureSpec(widthSpecSize
							- mHandle.getMeasuredWidth() - topPadding,
							widthSpecMode), heightMeasureSpec);
			measuredWidth = mHandle.getMeasuredWidth() + topPadding
					+ mContent.getMeasuredWidth();
			measuredHeight = mContent.getMeasuredHeight();
			if (mHandle.getMeasuredHeight() > measuredHeight) {
				measuredHeight = mHandle.getMeasuredHeight();
			}
		}

		// Reports the wrapped size, which can be smaller than the size the parent offered.
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

}
