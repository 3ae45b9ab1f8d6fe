package com.cyvolio.xllib.android;

import android.content.Context;

/** Network state checks; the same answers as NetworkHelper. */
public class NetworkUtil {
	public static boolean isNetworkAvailable(Context context) {
		return NetworkHelper.isNetworkAvailable(context);
	}

	public static boolean isMobileNetwork(Context context) {
		return NetworkHelper.isMobileNetwork(context);
	}

	public static boolean isWifi(Context context) {
		return NetworkHelper.isWifi(context);
	}
}
