package com.cyvolio.downloadprovider.web.core;

import android.util.Log;

/** The web pages' log: timing lines of the search page. */
public class JsInterface {
	public static void logForJS(String log) {
		Log.d("JsInterface", log);
	}
}
