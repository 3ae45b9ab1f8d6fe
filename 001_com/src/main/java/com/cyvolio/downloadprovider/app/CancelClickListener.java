package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The scanner's cancel button closes it. */
final class CancelClickListener implements View.OnClickListener {
	final NewCaptureActivity activity;

	CancelClickListener(NewCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
