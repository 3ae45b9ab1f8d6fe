package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

/**
 * AppCaptureHelpActivity's "back to capture" button: opened from another page, it opens the
 * camera; opened from the camera, it goes back to it.
 */
final class Back2CaptureClickListener implements View.OnClickListener {
	final AppCaptureHelpActivity activity;

	Back2CaptureClickListener(AppCaptureHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.fromOtherPage) {
			activity.startActivity(new Intent(activity, CameraActivity.class));
		}
		activity.finishWithAnimation();
	}
}
