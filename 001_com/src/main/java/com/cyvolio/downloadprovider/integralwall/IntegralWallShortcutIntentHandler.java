/*
 * Recognises intents launched from the integral wall shortcut by their business extra. It handles
 * them by opening ActivityIntegralWallGuide with all of the intent's extras.
 */
package com.cyvolio.downloadprovider.integralwall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvolio.downloadprovider.thirdpart.IntentHandler;

public class IntegralWallShortcutIntentHandler extends IntentHandler {
	public IntegralWallShortcutIntentHandler(Context context, Intent intent) {
		super(context, intent);
	}

	public static boolean isFromIntegralShortcut(Intent intent) {
		if (null == intent) {
			return false;
		}

		// A null intent, or a missing or different extra, gives false.
		return "shortcut_integralwall".equals(intent.getStringExtra(EXTRA_BUSINESS));
	}

	public static Bundle buildExtra() {
		return new Bundle();
	}

	@Override
	public void handle() {
		// Does nothing unless both context and intent are set.
		if (null != context && null != intent) {
			Bundle various = intent.getExtras();
			ActivityIntegralWallGuide.start(context, various);
		}
	}
}
