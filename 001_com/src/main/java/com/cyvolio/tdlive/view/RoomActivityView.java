/*
 * ImageView subclass that adds no behavior of its own. It only passes each of the four standard
 * view constructors to the superclass, with the four-argument one lint-suppressed for its newer
 * API level.
 */
package com.cyvolio.tdlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoomActivityView extends ImageView {
	
	public RoomActivityView(Context context) {
		super(context);
	}

	public RoomActivityView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoomActivityView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	public RoomActivityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
}
