package com.cyvolio.downloadprovider.model.protocol.group.info;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.group.list.GroupListParser;
import com.cyvolio.downloadprovider.model.protocol.group.list.GroupListResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads {"rtn", "errorReason", "groupInfo": {...}}; the group as GroupListParser reads a list's. */
public class GroupQueryParser extends BpJSONParser {
	@Override
	public Object parseJson(JSONObject json) throws JSONException {
		GroupQueryResult result = new GroupQueryResult();
		result.resultCode = json.getInt("rtn");
		result.message = json.optString("errorReason", "");
		JSONObject group = json.optJSONObject("groupInfo");
		if (result.resultCode == 0 && group != null) {
			JSONObject list = new JSONObject().put("rtn", 0).put("groupInfoList", new JSONArray().put(group));
			result.groupInfo = ((GroupListResult) new GroupListParser().parseJson(list)).groups.get(0);
		}
		return result;
	}
}
