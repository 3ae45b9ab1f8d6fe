package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Message;

/** NewCaptureActivity's messages from its work: the work is done, its progress dialog closes. */
final class CaptureMessageHandler extends Handler {
	final NewCaptureActivity activity;

	CaptureMessageHandler(NewCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}
