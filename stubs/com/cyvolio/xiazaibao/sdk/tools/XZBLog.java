/*
 * Stand-in for the download box SDK's log (the SDK can't be had): lines go to the Android log.
 */
package com.cyvolio.xiazaibao.sdk.tools;

import android.content.Context;
import android.util.Log;

public final class XZBLog {
	private XZBLog() {
	}

	public static void init(Context context) {
	}

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
