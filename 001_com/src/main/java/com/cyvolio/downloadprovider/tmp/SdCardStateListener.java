package com.cyvolio.downloadprovider.tmp;

import com.cyvolio.downloadprovider.util.StorageStateListener;

/** The transfer file list shows its no-card view while the storage card is gone. */
class SdCardStateListener implements StorageStateListener {
	private final PCTransferFileListActivity activity;

	SdCardStateListener(PCTransferFileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStorageStateChanged(boolean available) {
		activity.reloadFiles();
	}
}
