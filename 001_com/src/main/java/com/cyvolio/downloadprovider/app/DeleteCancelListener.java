package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** Cancel on FileManagerDirActivity's delete dialog: closes it, the selection stays. */
final class DeleteCancelListener implements DialogInterface.OnClickListener {
	final FileManagerDirActivity activity;

	DeleteCancelListener(FileManagerDirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
