/*
 * Parsed post reply, in which commentID and commentTime are set only when rtn is 0.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment;

public class PostCommentResponse {
	public int rtn;
	public String errorReason;
	public String commentID;
	public long commentTime;
}
