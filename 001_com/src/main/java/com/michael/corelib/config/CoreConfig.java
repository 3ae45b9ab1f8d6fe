package com.michael.corelib.config;

import android.content.Context;
import android.util.Log;

/** The core library's settings: DEBUG turns its request logging on. */
public class CoreConfig {
	public static boolean DEBUG = false;

	public static final String TAG = "corelib";

	/** The app's context and the version of the caller that set the library up. */
	public static Context sContext;
	public static String sVersion = "";

	public static void init(Context context, String version) {
		sContext = context.getApplicationContext();
		sVersion = version;
	}

	public static void LOGD(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void LOGD(String msg, Throwable tr) {
		Log.d(TAG, String.valueOf(msg), tr);
	}
}
