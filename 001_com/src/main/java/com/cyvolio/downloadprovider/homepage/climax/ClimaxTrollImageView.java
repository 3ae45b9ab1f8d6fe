/*
 * Sizes an ImageView by the same width-driven rule, taking its ratio from ClimaxImageSizer: each
 * measure pass derives the height from the offered width and passes it to ImageView as a fixed
 * spec.
 */
package com.cyvolio.downloadprovider.homepage.climax;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ClimaxTrollImageView extends ImageView {
	private ClimaxImageSizer ratioHelper;

	public ClimaxTrollImageView(Context context) {
		super(context);
		ratioHelper = ClimaxImageSizer.getInstance();
	}

	public ClimaxTrollImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ratioHelper = ClimaxImageSizer.getInstance();
	}

	public ClimaxTrollImageView(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ratioHelper = ClimaxImageSizer.getInstance();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = ratioHelper.getImageHeight(width);
		// EXACTLY makes ImageView take this height instead of the one the layout file or parent
		// asked for.
		height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, height);
	}
}
