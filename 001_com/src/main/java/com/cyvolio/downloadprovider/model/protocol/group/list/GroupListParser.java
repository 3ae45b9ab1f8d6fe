package com.cyvolio.downloadprovider.model.protocol.group.list;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.group.SquareResourceGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a group list: {"rtn", "isEnd", "groupInfoList": [{"groupID", "groupName", "iconURL",
 * "creatorID", "creatorName", "resourceNum", "maxResourceNum", "createTime", "updateTime"}]}.
 */
public class GroupListParser extends BpJSONParser {
	@Override
	public Object parseJson(JSONObject json) throws JSONException {
		GroupListResult result = new GroupListResult();
		result.resultCode = json.getInt("rtn");
		result.lastPage = json.optInt("isEnd", 0);
		result.message = json.optString("errorReason", "");
		JSONArray list = json.optJSONArray("groupInfoList");
		if (list != null) {
			result.groups = new ArrayList<SquareResourceGroup>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject g = list.getJSONObject(i);
				SquareResourceGroup group = new SquareResourceGroup();
				group.id = g.getLong("groupID");
				group.name = g.optString("groupName", "");
				group.title = group.name;
				group.logoUrl = g.optString("iconURL", "");
				group.creatorId = g.optLong("creatorID", 0);
				group.ownerId = group.creatorId;
				group.owner = g.optString("creatorName", "");
				group.resourceCount = g.optInt("resourceNum", 0);
				group.maxCount = g.optInt("maxResourceNum", 0);
				group.createTime = g.optString("createTime", "");
				group.updateTime = g.optString("updateTime", "");
				result.groups.add(group);
			}
		}
		return result;
	}
}
