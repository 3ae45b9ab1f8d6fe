package com.cyvolio.downloadprovider.remote.ui;

import android.content.DialogInterface;

/** The device could not be attached: after the notice the task screen closes. */
final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	private final RemoteTaskActivity activity;

	ConfirmDialogListener(RemoteTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.handleExit();
	}
}
