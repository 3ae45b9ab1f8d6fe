package com.cyvolio.downloadprovider.model.protocol.group.comment;

import com.cyvolio.downloadprovider.net.http.HttpRequest;

/** A comment to post on a resource (run by the request queue; CommitCommentCallback tells listener). */
public class CommitCommentRequest implements Runnable {
	public long groupId;
	public long resourceId;
	public long userId;
	public String userName;
	public String sessionId;
	public int isGag;
	public String content;
	public long timeStamp;
	public CommitCommentListener listener;
	public HttpRequest httpRequest;

	@Override
	public void run() {
		httpRequest.run();
	}
}
