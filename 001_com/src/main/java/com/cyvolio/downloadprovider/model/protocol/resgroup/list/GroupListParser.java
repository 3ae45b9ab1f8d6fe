package com.cyvolio.downloadprovider.model.protocol.resgroup.list;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resgroup.GroupInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a group list: {"rtn", "isEnd", "groupInfoList": [{"groupID", "groupName", "iconURL",
 * "groupIntroduction", "creatorID", "memberNum", "resourceNum"}]}. rtn is required.
 */
public class GroupListParser extends BpJSONParser {
	@Override
	public Object parseJson(JSONObject json) throws JSONException {
		GroupListResponse response = new GroupListResponse();
		response.result = json.getInt("rtn");
		response.lastPage = json.optInt("isEnd", 0);
		response.errorReason = json.optString("errorReason", "");
		JSONArray list = json.optJSONArray("groupInfoList");
		if (list != null) {
			response.groups = new ArrayList<GroupInfo>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject g = list.getJSONObject(i);
				GroupInfo info = new GroupInfo();
				info.id = g.getLong("groupID");
				info.name = g.optString("groupName", "");
				info.iconUrl = g.optString("iconURL", "");
				info.introduction = g.optString("groupIntroduction", "");
				info.creatorId = g.optLong("creatorID", 0);
				info.memberCount = g.optInt("memberNum", 0);
				info.resourceCount = g.optInt("resourceNum", 0);
				response.groups.add(info);
			}
		}
		return response;
	}
}
