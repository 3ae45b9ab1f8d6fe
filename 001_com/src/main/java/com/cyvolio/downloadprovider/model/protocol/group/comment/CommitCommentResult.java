package com.cyvolio.downloadprovider.model.protocol.group.comment;

/** The answer to a posted comment: code 0 with its id and time, else message. */
public class CommitCommentResult {
	public int code;
	public String message;
	public String commentId;
	public long time;
}
