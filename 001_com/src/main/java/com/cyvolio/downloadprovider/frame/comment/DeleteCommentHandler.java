package com.cyvolio.downloadprovider.frame.comment;

import com.cyvolio.downloadprovider.model.protocol.group.comment.DeleteCommentListener;
import com.cyvolio.downloadprovider.model.protocol.group.comment.DeleteCommentResult;

/** A deleted comment leaves the list. */
class DeleteCommentHandler implements DeleteCommentListener {
	private final CommentActivity activity;

	DeleteCommentHandler(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDeleteComplete(int status, DeleteCommentResult result) {
		CommentActivity.handleDeleteResult(activity, status, result);
	}
}
