package com.cyvolio.downloadprovider.frame.comment;

import com.cyvolio.downloadprovider.model.protocol.group.comment.CommentListResult;
import com.cyvolio.downloadprovider.model.protocol.group.comment.LoadCommentsListener;

/** A page of comments is added below the shown ones. */
class LoadCommentsHandler implements LoadCommentsListener {
	private final CommentActivity activity;

	LoadCommentsHandler(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadComplete(int status, CommentListResult result) {
		CommentActivity.handleLoadResult(activity, status, result);
	}
}
