/*
 * Parsed query reply, in which isEnd and commentInfoList are set only when rtn is 0. The list
 * stays null when no entry was parsed.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryCommentResponse {
	public int rtn;
	public String errorReason;
	public boolean isEnd;
	public ArrayList<CommentInfo> commentInfoList;
	public static class CommentInfo implements Serializable {

	 private static final long serialVersionUID = 1L;
	 public String userName;
	 public long userID;
	 public String iconURL;
	 public String content;
	 public long publicTime;
	 public String commentID;

	}

}
