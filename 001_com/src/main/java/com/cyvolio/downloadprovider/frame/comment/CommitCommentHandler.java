package com.cyvolio.downloadprovider.frame.comment;

import com.cyvolio.downloadprovider.model.protocol.group.comment.CommitCommentListener;
import com.cyvolio.downloadprovider.model.protocol.group.comment.CommitCommentResult;

/** A posted comment joins the list (or the text stays for another try). */
class CommitCommentHandler implements CommitCommentListener {
	private final CommentActivity activity;

	CommitCommentHandler(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommitComplete(int status, CommitCommentResult result) {
		CommentActivity.handleCommitResult(activity, status, result);
	}
}
