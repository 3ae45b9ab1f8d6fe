package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

/** The create-task page's app row: the camera scans an app's picture (scan type 2). */
final class ScanAppClickListener implements View.OnClickListener {
	final BtTaskCreateHomepage activity;

	ScanAppClickListener(BtTaskCreateHomepage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CameraActivity.class);
		intent.putExtra("scan_type", 2);
		activity.startActivity(intent);
	}
}
