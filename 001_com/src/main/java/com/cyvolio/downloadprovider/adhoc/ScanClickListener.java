package com.cyvolio.downloadprovider.adhoc;

import android.view.View;

/** The chooser's right title button: scans the storage again. */
final class ScanClickListener implements View.OnClickListener {
	private final AdhocChooserActivity activity;

	ScanClickListener(AdhocChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AdhocChooserActivity.startScan(activity, true);
	}
}
