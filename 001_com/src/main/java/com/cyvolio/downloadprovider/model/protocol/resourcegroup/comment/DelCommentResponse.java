/*
 * Parsed delete reply, in which commentID is filled only when rtn is 0.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment;

public class DelCommentResponse {
	public int rtn;
	public String errorReason;
	public String commentID;
}
