package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** OK on FileTypeListActivity's delete question: the chosen files are deleted. */
final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final FileTypeListActivity activity;

	ConfirmDeleteListener(FileTypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.deleteSelected();
	}
}
