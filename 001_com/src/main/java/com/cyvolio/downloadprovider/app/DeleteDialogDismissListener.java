package com.cyvolio.downloadprovider.app;

import android.content.DialogInterface;

/** FileTypeListActivity's delete question has closed: another may be asked. */
final class DeleteDialogDismissListener implements DialogInterface.OnDismissListener {
	final FileTypeListActivity activity;

	DeleteDialogDismissListener(FileTypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.deleteDialog = null;
	}
}
