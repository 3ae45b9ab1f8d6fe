package com.cyvolio.downloadprovider.app;

import android.os.Message;

import com.cyvolio.downloadprovider.util.JsCallback;

/**
 * FileExplorerTypeActivity's messages: 10002 starts the scan once, 10001 turns the loading image
 * while scanning, ScanManager.MSG_SCAN_DONE shows the counts and sizes found.
 */
final class UiUpdateCallbackImpl implements JsCallback {
	final FileExplorerTypeActivity activity;

	UiUpdateCallbackImpl(FileExplorerTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			if (activity.isScanning) {
				activity.loadingImage.setRotation((activity.loadingImage.getRotation() + 30) % 360);
				activity.uiUpdateHandler.removeMessages(10001);
				activity.uiUpdateHandler.sendEmptyMessageDelayed(10001, 100L);
			}
			break;
		case 10002:
			if (!activity.scanStarted) {
				activity.scanStarted = true;
				activity.startScan(false);
			}
			break;
		case ScanManager.MSG_SCAN_DONE:
			activity.scanCompleted = true;
			activity.refreshView();
			activity.hideLoading();
			break;
		default:
			break;
		}
	}
}
