package com.cyvolio.downloadprovider.model.protocol.group.comment;

import java.util.ArrayList;

/** A page of comments, newest first: code 0 is success, else message tells why; isEnd on the last page. */
public class CommentListResult {
	public int code;
	public String message;
	public boolean isEnd;
	public ArrayList<CommentItem> comments;
}
