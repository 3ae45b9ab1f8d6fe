package com.cyvolio.common.androidutil;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in pixels. */
public class ScreenUtil {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** The navigation bar's height: the real display's height less the usable one (0 when there is no bar). */
	public static int getRealNavigationBarHeight(Activity activity) {
		DisplayMetrics real = new DisplayMetrics();
		DisplayMetrics usable = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
		activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
		return Math.max(0, real.heightPixels - usable.heightPixels);
	}
}
