package com.cyvolio.downloadprovider.model.protocol.group.comment;

/** Told on the main thread how a request ended: status 0 answered (result set), 1 no answer. */
public interface LoadCommentsListener {
	void onLoadComplete(int status, CommentListResult result);
}
