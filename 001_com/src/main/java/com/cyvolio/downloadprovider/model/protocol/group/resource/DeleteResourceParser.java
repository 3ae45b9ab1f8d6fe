package com.cyvolio.downloadprovider.model.protocol.group.resource;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads {"rtn", "errorReason"}. */
public class DeleteResourceParser extends BpJSONParser {
	@Override
	public Object parseJson(JSONObject json) throws JSONException {
		DeleteResourceResult result = new DeleteResourceResult();
		result.resultCode = json.getInt("rtn");
		result.message = json.optString("errorReason", "");
		return result;
	}
}
