/*
 * Shows a small host-level badge: a TextView whose label, text color and rounded solid background
 * are picked from one of three integer types passed to setType.
 */
package com.cyvolio.tdlive.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class HostLevelFlagView extends TextView{
	
	@TargetApi(21)
	public HostLevelFlagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public HostLevelFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public HostLevelFlagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HostLevelFlagView(Context context) {
		super(context);
	}
	
	/**
	 * Types 1, 2 and 3 each set a fixed label, text color and fill color. Any other value changes
	 * nothing, so the view keeps whatever text and background it showed before. Types 1 and 2 use
	 * opaque white text.
	 */
	public void setType(int type){
		if(type == 1){
			setText("示例主播");
			setTextColor(0xFFFFFFFF);
			setBackgroundDrawable(createBackground(0xFFFB75C2));
		}
		else if(type == 2){
			setText("人气主播");
			setTextColor(0xFFFFFFFF);
			setBackgroundDrawable(createBackground(0xFFF20092));
		}
		else if(type == 3){
			setText("头牌主播");
			setTextColor(0xFFFFF606);
			setBackgroundDrawable(createBackground(0xFF9B04F4));
		}
	}
	
	/**
	 * Builds a new GradientDrawable on each call, so no two badges share one background object.
	 * The 5.0f radius is in pixels, not dp, so the corners look smaller on denser screens.
	 */
	private Drawable createBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(5.0f);
        return drawable;
    }
}
