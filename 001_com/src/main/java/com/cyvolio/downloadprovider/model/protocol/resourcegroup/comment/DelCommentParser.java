/*
 * Turns the delete reply JSON into a DelCommentResponse. rtn and errorReason must be present, or
 * org.json throws JSONException. commentID is read only when rtn is 0 and otherwise stays null.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DelCommentParser extends BpJSONParser{
    private DelCommentResponse parseResponse(JSONObject jsonObject) throws JSONException{
    	DelCommentResponse response=new DelCommentResponse();
    	response.rtn=jsonObject.getInt("rtn");
    	response.errorReason=jsonObject.getString("errorReason");
    	if(response.rtn==0){
    		response.commentID=jsonObject.getString("commentID");
    	}
    	return response;
    }

	@Override
	public Object parseJson(JSONObject json) throws JSONException {
		return parseResponse(json);
	}
}
