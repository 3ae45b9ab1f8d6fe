package com.cyvolio.downloadprovider.app;

import java.util.ArrayList;

/** Hears the end of BtCreateBtTask's torrent scan and hands the paths to the screen's scan handler. */
final class ScanCallback {
	private final BtCreateBtTask activity;

	ScanCallback(BtCreateBtTask activity) {
		this.activity = activity;
	}

	void onScanFinished(ArrayList paths) {
		activity.scanHandler.obtainMessage(ScanHandler.MSG_SCAN_DONE, paths).sendToTarget();
	}
}
