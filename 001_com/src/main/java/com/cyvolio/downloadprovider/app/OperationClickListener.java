package com.cyvolio.downloadprovider.app;

import android.view.View;

/**
 * BtCreateBtTask's bottom button: "自动扫描" (mode 0) scans the storage for torrents (the first time,
 * or shows the last results), "手动添加" (mode 1) goes back to the folder browser, "取消" (mode 2)
 * stops the scan.
 */
final class OperationClickListener implements View.OnClickListener {
	private final BtCreateBtTask activity;

	OperationClickListener(BtCreateBtTask activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (activity.mode) {
		case 0:
			if (activity.autoScanEnabled) {
				ScanThread.start(activity);
			} else {
				activity.setMode(1);
			}
			break;
		case 1:
			activity.setMode(0);
			break;
		case 2:
			activity.stopScan();
			activity.mode = -1;
			activity.setMode(1);
			break;
		default:
			break;
		}
	}
}
