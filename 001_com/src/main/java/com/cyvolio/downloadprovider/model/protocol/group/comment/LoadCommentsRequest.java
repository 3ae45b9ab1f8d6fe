package com.cyvolio.downloadprovider.model.protocol.group.comment;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment.QueryCommentBox;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment.QueryCommentResponse;

import java.util.ArrayList;

/**
 * A page of a resource's comments older than the last one shown (lastTime, lastCommentId), asked
 * through QueryCommentBox; listener hears it on the main thread. requestIndex counts the pages
 * asked since the comment screen opened.
 */
public class LoadCommentsRequest {
	public static int requestIndex = 0;

	public long userId;
	public long groupId;
	public long resourceId;
	public String lastCommentId;
	public long lastTime;
	public LoadCommentsListener listener;

	public int send() {
		requestIndex++;
		final Handler main = new Handler(Looper.getMainLooper());
		QueryCommentBox box = new QueryCommentBox(main, null);
		box.userID = userId;
		box.groupID = groupId;
		box.resourceID = resourceId;
		box.curOldestTimestamp = lastTime;
		box.curOldestRecordID = lastCommentId;
		box.callback = new QueryCommentBox.QueryCommentCallback() {
			@Override
			public void onQueryCommentComplete(int errorCode, QueryCommentResponse response) {
				final int status = errorCode == 0 && response != null ? 0 : 1;
				final CommentListResult result = response == null ? null : toResult(response);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onLoadComplete(status, result);
						}
					}
				});
			}
		};
		return box.queryComment();
	}

	static CommentListResult toResult(QueryCommentResponse response) {
		CommentListResult result = new CommentListResult();
		result.code = response.rtn;
		result.message = response.errorReason;
		result.isEnd = response.isEnd;
		if (response.commentInfoList != null) {
			result.comments = new ArrayList<CommentItem>();
			for (QueryCommentResponse.CommentInfo info : response.commentInfoList) {
				CommentItem item = new CommentItem();
				item.userId = info.userID;
				item.userName = info.userName;
				item.content = info.content;
				item.time = info.publicTime;
				item.commentId = info.commentID;
				result.comments.add(item);
			}
		}
		return result;
	}
}
