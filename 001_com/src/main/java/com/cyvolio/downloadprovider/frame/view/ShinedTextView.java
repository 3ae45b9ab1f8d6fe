/*
 * A TextView with a timed shine: a ShineHandler and a ShineRunnable are both built on this view,
 * and startShine schedules the runnable one second after it is called. shineOffset starts at -4,
 * and resetShineOffset returns it to that value.
 */
package com.cyvolio.downloadprovider.frame.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShinedTextView extends TextView {

	Handler handler = new ShineHandler(this);
	int shineOffset = -4;

	public ShinedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShinedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 根据位置返回闪光的颜色
	static int getShineColor(int position) {
		// Positions 1 and 5 get the darkest grey (alpha 207), 2 and 4 a lighter one (223), and
		// every other position the lightest (239).
		return position != 1 && position != 5 ? position != 2 && position != 4 ? Color.argb(239, 211, 211, 211)
				: Color.argb(223, 195, 195, 195) : Color.argb(207, 179, 179, 179);
	}

	static int resetShineOffset(ShinedTextView view) {
		view.shineOffset = -4;
		return -4;
	}

	public final void startShine() {
		// Removing any pending run first means repeated calls leave only one run scheduled, one
		// second after the latest call.
		handler.removeCallbacks(shineRunnable);
		handler.postDelayed(shineRunnable, 1000L);
	}

	int shineStep = 0;
	private Runnable shineRunnable = new ShineRunnable(this);
}
