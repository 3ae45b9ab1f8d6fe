package com.cyvolio.xllib.network;

import android.content.Context;

import com.cyvolio.xllib.android.NetworkHelper;

/** Network state checks; the same answers as NetworkHelper. */
public class NetworkUtils {
	public static boolean isNetworkAvailable(Context context) {
		return NetworkHelper.isNetworkAvailable(context);
	}

	public static boolean isMobile(Context context) {
		return NetworkHelper.isMobileNetwork(context);
	}

	public static boolean isWifi(Context context) {
		return NetworkHelper.isWifi(context);
	}
}
