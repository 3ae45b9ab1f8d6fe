package com.cyvolio.downloadprovider.frame.comment;

import android.content.DialogInterface;

/** The confirm dialog was dismissed: the comment is not sent. */
class ConfirmDialogCancelListener implements DialogInterface.OnCancelListener {
	private final CommentActivity activity;

	ConfirmDialogCancelListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		CommentActivity.clearDialogShowing(activity);
		activity.resetInput(true);
	}
}
