package com.michael.corelib.config;

import android.util.Log;

/** The core library's settings: DEBUG turns its request logging on. */
public class CoreConfig {
	public static boolean DEBUG = false;

	public static final String TAG = "corelib";

	public static void LOGD(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void LOGD(String msg, Throwable tr) {
		Log.d(TAG, String.valueOf(msg), tr);
	}
}
