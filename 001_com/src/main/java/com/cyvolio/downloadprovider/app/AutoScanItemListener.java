package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.app.ui.FileExplorerListView;

import java.io.File;

/** A torrent chosen among those BtCreateBtTask's scan found: its seed dialog shows. */
final class AutoScanItemListener implements FileExplorerListView.OnFileClickListener {
	private final BtCreateBtTask activity;

	AutoScanItemListener(BtCreateBtTask activity) {
		this.activity = activity;
	}

	@Override
	public void onFileClick(File file) {
		activity.startScan(file.getPath());
	}
}
