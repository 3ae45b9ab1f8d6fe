package com.cyvolio.downloadprovider.model.protocol.group.comment;

/** One comment on a resource: who wrote it, what, when (the server's seconds) and its id. */
public class CommentItem {
	public long userId;
	public String userName;
	public String content;
	public long time;
	public String commentId;
}
