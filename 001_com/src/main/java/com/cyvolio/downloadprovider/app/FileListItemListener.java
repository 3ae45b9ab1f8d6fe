package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.app.ui.FileExplorerListView;

import java.io.File;

/** A torrent chosen in BtCreateBtTask's folder browser: its seed dialog shows. */
final class FileListItemListener implements FileExplorerListView.OnFileClickListener {
	private final BtCreateBtTask activity;

	FileListItemListener(BtCreateBtTask activity) {
		this.activity = activity;
	}

	@Override
	public void onFileClick(File file) {
		activity.startScan(file.getPath());
	}
}
