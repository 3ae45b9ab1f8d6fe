package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.view.View;

/** The create-task page's QR-code row: scans a code's link with the camera. */
final class QrcodeClickListener implements View.OnClickListener {
	final BtTaskCreateHomepage activity;

	QrcodeClickListener(BtTaskCreateHomepage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CameraActivity.class);
		intent.putExtra("scan_type", 1);
		activity.startActivityForResult(intent, 10000);
	}
}
