package com.cyvolio.xllib.android;

import android.content.Context;

/** The screen's size in pixels. */
public class DisplayUtil {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
