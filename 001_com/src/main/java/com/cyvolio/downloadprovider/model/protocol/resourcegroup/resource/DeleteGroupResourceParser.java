/*
 * Turns the delete reply into a DeleteGroupResourceResponse; rtn is required, and only a zero rtn
 * reads the echoed group and resource IDs.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteGroupResourceParser extends BpJSONParser {

	@Override
	public Object parseJson(JSONObject jsonData) throws JSONException {
		DeleteGroupResourceResponse resp = new DeleteGroupResourceResponse();
		resp.mRtn = jsonData.getInt("rtn");
		if (resp.mRtn == 0) {
			// On success groupID and resourceID must both be present, or getLong throws
			// JSONException.
			resp.mGroupId = jsonData.getLong("groupID");
			resp.mResourceId = jsonData.getLong("resourceID");
		} else {
			resp.mErrorReason = jsonData.optString("errorReason", "");
		}
		return resp;
	}

}
