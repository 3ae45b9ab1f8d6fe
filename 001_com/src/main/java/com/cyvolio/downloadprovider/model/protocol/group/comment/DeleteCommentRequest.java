package com.cyvolio.downloadprovider.model.protocol.group.comment;

import com.cyvolio.downloadprovider.net.http.HttpRequest;

/** The user's deletion of their comment (run by the request queue; DeleteCommentCallback tells listener). */
public class DeleteCommentRequest implements Runnable {
	public long groupId;
	public long resourceId;
	public String commentId;
	public long userId;
	public String sessionId;
	public long timeStamp;
	public DeleteCommentListener listener;
	public HttpRequest httpRequest;

	@Override
	public void run() {
		httpRequest.run();
	}
}
