package com.cyvolio.downloadprovider.model.protocol.group.comment;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment.PostCommentParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment.PostCommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** The comment server's answer to a post, as PostCommentParser reads it. */
public class CommitCommentParser extends BpJSONParser {
	@Override
	public Object parseJson(JSONObject json) throws JSONException {
		PostCommentResponse response = (PostCommentResponse) new PostCommentParser().parseJson(json);
		CommitCommentResult result = new CommitCommentResult();
		result.code = response.rtn;
		result.message = response.errorReason;
		result.commentId = response.commentID;
		result.time = response.commentTime;
		return result;
	}
}
