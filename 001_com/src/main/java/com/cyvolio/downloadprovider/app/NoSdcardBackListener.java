package com.cyvolio.downloadprovider.app;

import android.view.View;

/** The back button of FileExplorerGroup's no-card page leaves the explorer. */
final class NoSdcardBackListener implements View.OnClickListener {
	final FileExplorerGroup group;

	NoSdcardBackListener(FileExplorerGroup group) {
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		group.finish();
	}
}
