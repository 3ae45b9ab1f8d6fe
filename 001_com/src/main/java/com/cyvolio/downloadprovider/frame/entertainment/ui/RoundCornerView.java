/*
 * An ImageView that sets cornerRadius to 4dp converted to pixels for the current display in both
 * constructors, while onDraw only defers to ImageView.
 */
package com.cyvolio.downloadprovider.frame.entertainment.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.util.DensityUtil;

public class RoundCornerView extends ImageView {

	private int cornerRadius;

	public RoundCornerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCornerRadius();
	}

	public RoundCornerView(Context context, AttributeSet attrs, int defstyle) {
		super(context, attrs, defstyle);
		initCornerRadius();
	}
	
	private void initCornerRadius(){
		// Runs after super so that getContext is available for the dip-to-pixel conversion.
		cornerRadius = DensityUtil.dip2px(getContext(), 4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
