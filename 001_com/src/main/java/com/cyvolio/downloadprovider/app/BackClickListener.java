package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.view.View;

/**
 * A title bar's back button: leaves the screen (AppCaptureHelpActivity with its slide-out
 * animation).
 */
final class BackClickListener implements View.OnClickListener {
	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity instanceof AppCaptureHelpActivity) {
			((AppCaptureHelpActivity) activity).finishWithAnimation();
		} else {
			activity.finish();
		}
	}
}
