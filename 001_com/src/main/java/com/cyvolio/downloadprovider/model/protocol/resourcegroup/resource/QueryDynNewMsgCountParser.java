/*
 * Parses a new-message-count reply into a QueryGroupDynamicResponse, filling mRtn and then either
 * mNewMsgCount or mErrorReason.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryDynNewMsgCountParser extends BpJSONParser {

	@Override
	public Object parseJson(JSONObject jsonData) throws JSONException {
		QueryGroupDynamicResponse resp = new QueryGroupDynamicResponse();
		resp.mRtn = jsonData.getInt("rtn");

		if (resp.mRtn == 0) {
			// A missing newNum gives 0 through optInt instead of throwing.
			resp.mNewMsgCount = jsonData.optInt("newNum");
		} else {
			resp.mErrorReason = jsonData.optString("errorReason", "");
		}

		return resp;
	}

}
