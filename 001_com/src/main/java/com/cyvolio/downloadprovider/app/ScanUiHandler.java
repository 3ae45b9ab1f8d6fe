package com.cyvolio.downloadprovider.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The scan's progress in BtCreateBtTask: 102 is a folder walked (arg1 torrents so far, obj its path). */
final class ScanUiHandler extends Handler {
	private final BtCreateBtTask activity;

	ScanUiHandler(BtCreateBtTask activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 101 && msg.what != 102) {
			return;
		}
		String path = String.valueOf(msg.obj);
		String count = "已找到 " + msg.arg1 + " 个种子";
		if (activity.autoScanEnabled) {
			activity.scanPathText.setText(path);
			activity.scanNumText.setText(count);
		} else {
			activity.scanPathTextSmall.setText(path);
			activity.scanNumTextSmall.setText(count);
		}
	}
}
