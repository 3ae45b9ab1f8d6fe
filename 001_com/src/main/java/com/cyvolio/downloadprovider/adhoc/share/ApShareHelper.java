package com.cyvolio.downloadprovider.adhoc.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

/**
 * Hands the files a screen chose to the adhoc (hotspot) send screen, AdhocActivity, as a send
 * (type 1100) of filePathList with sendSize files; that screen does the sending.
 */
public class ApShareHelper {
	private Activity activity;

	public ApShareHelper(Activity activity, Handler handler, Object listener) {
		this.activity = activity;
	}

	public void shareFiles(String[] paths) {
		if (activity == null) {
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(activity, "com.cyvolio.downloadprovider.adhoc.AdhocActivity");
		intent.putExtra("type", 1100);
		intent.putExtra("filePathList", paths);
		intent.putExtra("sendSize", paths.length);
		activity.startActivity(intent);
	}

	public void release() {
		activity = null;
	}
}
