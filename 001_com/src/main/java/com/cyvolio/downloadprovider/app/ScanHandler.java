package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

/** The end of BtCreateBtTask's torrent scan: the torrents found are listed (or the empty page shows). */
final class ScanHandler extends Handler {
	static final int MSG_SCAN_DONE = 100;
	private final BtCreateBtTask activity;

	ScanHandler(BtCreateBtTask activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != MSG_SCAN_DONE || activity.isFinishing()) {
			return;
		}
		BtCreateBtTask.scanResults.clear();
		BtCreateBtTask.scanResults.addAll((ArrayList) msg.obj);
		activity.scanThread = null;
		activity.autoScanEnabled = false;
		activity.waitLayout.setVisibility(View.GONE);
		activity.waitLayoutSmall.setVisibility(View.GONE);
		activity.autoScanList.setFileList(BtCreateBtTask.scanResults);
		activity.emptyLayout.setVisibility(BtCreateBtTask.scanResults.isEmpty() ? View.VISIBLE : View.GONE);
		activity.mode = -1;
		activity.setMode(1);
	}
}
