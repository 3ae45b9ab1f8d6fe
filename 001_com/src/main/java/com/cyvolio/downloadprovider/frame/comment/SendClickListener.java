package com.cyvolio.downloadprovider.frame.comment;

import android.view.View;

/** Posts the typed comment once signed in (at most 1000 characters; confirmed first where the group asks). */
class SendClickListener implements View.OnClickListener {
	private final CommentActivity activity;

	SendClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.commentInput.getEditableText().toString().trim();
		if (CommentActivity.removeWhitespace(content).length() == 0) {
			return;
		}
		if (!CommentActivity.isLoggedIn()) {
			CommentActivity.showPromptDialog(activity);
			return;
		}
		if (content.length() > 1000) {
			CommentActivity.showLengthTip(activity);
			return;
		}
		activity.sendButton.setVisibility(View.GONE);
		activity.sendProgress.setVisibility(View.VISIBLE);
		if (!CommentActivity.showConfirmIfNeeded(activity, content)) {
			CommentActivity.commitComment(activity, content);
		}
	}
}
