package com.cyvolio.downloadprovider.model.protocol.group.resource;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.group.ResourceItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reads {"rtn", "isEnd", "resourceInfoList": [resource, ...]}. */
public class ResourceListParser extends BpJSONParser {
	@Override
	public Object parseJson(JSONObject json) throws JSONException {
		ResourceListResult result = new ResourceListResult();
		result.resultCode = json.getInt("rtn");
		result.endFlag = json.optInt("isEnd", 0);
		JSONArray list = json.optJSONArray("resourceInfoList");
		if (list != null) {
			result.resources = new ArrayList<ResourceItem>();
			for (int i = 0; i < list.length(); i++) {
				result.resources.add(ResourceItem.parse(list.getJSONObject(i)));
			}
		}
		return result;
	}
}
