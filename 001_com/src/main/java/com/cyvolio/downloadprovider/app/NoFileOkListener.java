package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** OK on the "no usable file" tip: closes it and leaves share mode. */
final class NoFileOkListener implements DialogInterface.OnClickListener {
	final FileManagerDirActivity activity;

	NoFileOkListener(FileManagerDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showNormalMode();
	}
}
