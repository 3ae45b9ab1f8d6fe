package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The scanner's capture button takes a picture, which is searched for a code. */
final class CaptureClickListener implements View.OnClickListener {
	final NewCaptureActivity activity;

	CaptureClickListener(NewCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePicture();
	}
}
