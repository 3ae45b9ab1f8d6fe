package com.cyvolio.downloadprovider.frame.comment;

import android.content.DialogInterface;

/** A dismissed loading dialog is made anew the next time. */
class LoadingDismissListener implements DialogInterface.OnDismissListener {
	private final CommentActivity activity;

	LoadingDismissListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.loadingDialog = null;
	}
}
