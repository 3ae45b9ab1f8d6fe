package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The title bar's refresh of BtCreateBtTask: scans the storage for torrents again. */
final class ScanAgainListener implements View.OnClickListener {
	private final BtCreateBtTask activity;

	ScanAgainListener(BtCreateBtTask activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ScanThread.start(activity);
	}
}
