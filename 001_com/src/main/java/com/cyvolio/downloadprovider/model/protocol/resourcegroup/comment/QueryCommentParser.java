/*
 * Turns the query reply JSON into a QueryCommentResponse, reading isEnd and the comment list only
 * when rtn is 0.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment.QueryCommentResponse.CommentInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryCommentParser extends BpJSONParser{
	    private QueryCommentResponse parseResponse(JSONObject jsonObject) throws JSONException{
		QueryCommentResponse response=new QueryCommentResponse();
		response.rtn=jsonObject.getInt("rtn");
		response.errorReason=jsonObject.getString("errorReason");
		
		if(response.rtn==0){
			// Only 1 gives true, and any other number gives false. A missing isEnd throws, because
			// this read sits outside the try.
			if(jsonObject.getInt("isEnd")==1){
				response.isEnd=true;
			}else{
				response.isEnd=false;
			}
			JSONArray commentInfos;
			// A missing array or a bad entry is caught below, and the response keeps the entries
			// added before the failure. For example, if the second of three entries lacks iconURL,
			// the list holds only the first.
			try{
				commentInfos=jsonObject.getJSONArray("commentInfoList");
				for(int i=0;i<commentInfos.length();i++){
				    JSONObject temp=(JSONObject)commentInfos.get(i);
				    // The list is created lazily, so an empty array leaves commentInfoList null
				    // rather than empty.
				    if(response.commentInfoList==null){
				    response.commentInfoList=new ArrayList<CommentInfo>();
				    }
				    CommentInfo commentInfo=new CommentInfo();
				    commentInfo.userName=temp.getString("userName");
				    commentInfo.userID=temp.getLong("userID");
				    commentInfo.iconURL=temp.getString("iconURL");
				    commentInfo.content=temp.getString("content");
				    commentInfo.publicTime=temp.getLong("publicTime");
				    commentInfo.commentID=temp.getString("commentID");
				    response.commentInfoList.add(commentInfo);
				}
				
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return response;
		
	}

	@Override
	public Object parseJson(JSONObject json) throws JSONException {

		return parseResponse(json);
	}
}
