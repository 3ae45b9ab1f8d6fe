package com.cyvolio.downloadprovider.model.protocol.group.comment;

/** The answer to a deletion: code 0 with the deleted comment's id, else message. */
public class DeleteCommentResult {
	public int code;
	public String message;
	public String commentId;
}
