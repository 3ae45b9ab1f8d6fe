package com.cyvolio.downloadprovider.frame.comment;

import android.content.DialogInterface;

/** The comment is not sent; its text stays. */
class ConfirmCancelClickListener implements DialogInterface.OnClickListener {
	private final CommentActivity activity;

	ConfirmCancelClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismissDialogs();
		activity.resetInput(true);
	}
}
