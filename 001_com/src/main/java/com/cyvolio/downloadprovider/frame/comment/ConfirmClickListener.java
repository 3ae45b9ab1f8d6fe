package com.cyvolio.downloadprovider.frame.comment;

import android.content.DialogInterface;

/** Confirmed: the comment is sent. */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final CommentActivity activity;
	private final String content;

	ConfirmClickListener(CommentActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CommentActivity.clearDialogShowing(activity);
		CommentActivity.commitComment(activity, content);
	}
}
