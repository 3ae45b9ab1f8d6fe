package com.cyvolio.downloadprovider.frame.comment;

import android.content.DialogInterface;

/** The sign-in prompt was turned down. */
class PromptDialogCancelListener implements DialogInterface.OnCancelListener {
	private final CommentActivity activity;

	PromptDialogCancelListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.promptDialog = null;
	}
}
