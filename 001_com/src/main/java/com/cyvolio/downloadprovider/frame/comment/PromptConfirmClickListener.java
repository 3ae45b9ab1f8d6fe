package com.cyvolio.downloadprovider.frame.comment;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.member.login.LoginManager;

/** Sign in to comment. */
class PromptConfirmClickListener implements DialogInterface.OnClickListener {
	private final CommentActivity activity;

	PromptConfirmClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.promptDialog.dismiss();
		LoginManager.getInstance().startLogin(activity, null);
	}
}
