package com.cyvolio.downloadprovider.task.util;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the answer of the related-resource request into a TaskRelativeResResult: its version,
 * title and description, the source ("src") and the list of resources ("list").
 */
final class RelativeResParser extends BpJSONParser {

	@Override
	public Object parseJson(JSONObject root) throws JSONException {
		TaskLittleProtocolBox.TaskRelativeResResult result = new TaskLittleProtocolBox.TaskRelativeResResult();
		result.mSrvVersion = (float) root.optDouble("version", result.mSrvVersion);
		result.mTitle = root.optString("title", null);
		result.mDescri = root.optString("descri", null);
		JSONObject src = root.optJSONObject("src");
		if (src != null) {
			result.mResSrc = new TaskLittleProtocolBox.TaskRelativeSrcRes();
			result.mResSrc.mType = src.optInt("type");
			result.mResSrc.mSrcName = src.optString("name", null);
			result.mResSrc.mSrcDescri = src.optString("descri", null);
			result.mResSrc.mSrcUrl = src.optString("url", null);
			result.mResSrc.mSrcImgUrl = src.optString("imgurl", null);
		}
		JSONArray list = root.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject res = list.getJSONObject(i);
			TaskLittleProtocolBox.TaskRelativeResItem item = new TaskLittleProtocolBox.TaskRelativeResItem();
			item.mResName = res.optString("name", null);
			item.mImgUrl = res.optString("imgurl", null);
			item.mRecomTime = res.optString("time", null);
			item.mResUrl = res.optString("url", null);
			result.mResList.add(item);
		}
		return result;
	}
}
