/*
 * A TextView for small tag labels that sets text, text colour and a rounded, flat background
 * colour in one call.
 */
package com.cyvolio.tdlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.ViewUtils;

public class TagTextView extends TextView {

	public TagTextView(Context context) {
		super(context);
	}
	public TagTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TagTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@SuppressLint("NewApi")
	public TagTextView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	public void setText(CharSequence text, int textColor, int backgroundColor) {
		setText(text);
		setTextColor(textColor);
		// A fresh drawable is built on each call, so every tag keeps its own background colour.
		ViewUtils.setBackground(this, createBackground(backgroundColor));
	}

	private Drawable createBackground(int color) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(color); // bg color

		// A 2dp corner radius converted to pixels, so the rounding looks the same across screen
		// densities.
		float radii = DisplayUtils.dp2px(getContext(), 2);

		gd.setCornerRadius(radii);
		return gd;
	}
}
