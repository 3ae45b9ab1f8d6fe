/*
 * Parses a single-group JSON reply into a QueryGroupResponse. When rtn is zero a groupInfo object
 * is required, and failures from getJSONObject or parseGroupInfo propagate to the caller instead
 * of being skipped.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.group;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryGroupParser extends BpJSONParser {

	@Override
	public Object parseJson(JSONObject jobject) throws JSONException {
		QueryGroupResponse res = new QueryGroupResponse();

		res.mRtn = jobject.getInt("rtn");
		if (res.mRtn == 0) {
			res.mGroupInfo = GroupUtil.parseGroupInfo(jobject.getJSONObject("groupInfo"));
		} else {
			res.mErrorReason = jobject.optString("errorReason", "");
		}
		return res;
	}

}
