package com.cyvolio.downloadprovider.app;

import android.view.View;

import com.cyvolio.downloadprovider.util.StorageUtil;

import java.util.ArrayList;

/** Walks the storage for torrent files off the main thread and hands the paths to the callback. */
final class ScanThread extends Thread {
	private final BtCreateBtTask activity;
	private final String rootPath;
	private final ScanCallback callback;

	ScanThread(BtCreateBtTask activity, String rootPath, ScanCallback callback) {
		this.activity = activity;
		this.rootPath = rootPath;
		this.callback = callback;
	}

	/** Starts a scan of the storage unless one runs; the screen shows its progress and "取消". */
	static void start(BtCreateBtTask activity) {
		if (activity.scanThread != null) {
			return;
		}
		activity.setMode(2);
		if (activity.autoScanEnabled) {
			activity.waitLayout.setVisibility(View.VISIBLE);
		} else {
			activity.waitLayoutSmall.setVisibility(View.VISIBLE);
		}
		activity.emptyLayout.setVisibility(View.GONE);
		activity.scanThread = new ScanThread(activity, StorageUtil.getRootPath(), activity.scanCallback);
		activity.scanThread.start();
	}

	@Override
	public void run() {
		activity.torrentCount = 0;
		ArrayList found = activity.scanTorrents(rootPath);
		if (!isInterrupted()) {
			callback.onScanFinished(found == null ? new ArrayList() : found);
		}
	}
}
