package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** Cancel on FileTypeListActivity's delete question: nothing is deleted. */
final class CancelDeleteListener implements DialogInterface.OnClickListener {
	final FileTypeListActivity activity;

	CancelDeleteListener(FileTypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
