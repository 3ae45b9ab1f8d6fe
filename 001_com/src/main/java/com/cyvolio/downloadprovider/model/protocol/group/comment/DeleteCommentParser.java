package com.cyvolio.downloadprovider.model.protocol.group.comment;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment.DelCommentParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment.DelCommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to a deletion, as DelCommentParser reads it. */
public class DeleteCommentParser extends BpJSONParser {
	@Override
	public Object parseJson(JSONObject json) throws JSONException {
		DelCommentResponse response = (DelCommentResponse) new DelCommentParser().parseJson(json);
		DeleteCommentResult result = new DeleteCommentResult();
		result.code = response.rtn;
		result.message = response.errorReason;
		result.commentId = response.commentID;
		return result;
	}
}
