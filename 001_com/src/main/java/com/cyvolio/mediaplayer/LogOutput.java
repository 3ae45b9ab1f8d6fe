package com.cyvolio.mediaplayer;

import android.util.Log;

/**
 * The player's log.
 */
final class LogOutput {
	private LogOutput() {
	}

	static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
