package com.cyvolio.downloadprovider.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The SD card came or went: FileExplorerGroup shows the explorer or the no-card page. */
final class FileExplorerMediaReceiver extends BroadcastReceiver {
	final FileExplorerGroup group;

	FileExplorerMediaReceiver(FileExplorerGroup group) {
		this.group = group;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		group.updateForStorage(Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()));
	}
}
