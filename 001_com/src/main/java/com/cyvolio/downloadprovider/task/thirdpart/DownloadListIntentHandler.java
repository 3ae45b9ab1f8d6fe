/*
 * Opens the download list page for an incoming intent. handle() does nothing if the context or the
 * intent is null. isFromSearchShortcut returns true only when the business extra equals
 * "shortcut_download", and returns false for a null intent.
 */
package com.cyvolio.downloadprovider.task.thirdpart;

import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.task.DownloadListActivity;
import com.cyvolio.downloadprovider.thirdpart.IntentHandler;

public class DownloadListIntentHandler extends IntentHandler {

	public DownloadListIntentHandler(Context context, Intent intent) {
		super(context, intent);
	}
	
	public static boolean isFromSearchShortcut(Intent intent) {
		if(intent == null) {
			return false;
		}
		String business = intent.getStringExtra(EXTRA_BUSINESS);
		return "shortcut_download".equals(business);
	}

	@Override
	public void handle() {
		if (context == null || intent == null) {
			return;
		}
		DownloadListActivity.switchDownloadListPage(context);
	}

}
