/*
 * Parses a group resource page into a QueryGroupResourceResponse, with isEnd and recommendNum
 * defaulting to 0 and resources collected from resourceInfoList.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryGroupResourceListParser extends BpJSONParser {

	public QueryGroupResourceListParser() {
		super();
	}

	@Override
	public Object parseJson(JSONObject jsonData) throws JSONException {
		QueryGroupResourceResponse resp = new QueryGroupResourceResponse();
		resp.mRtn = jsonData.getInt("rtn");

		if (resp.mRtn == 0) {
			resp.mIsEnd = jsonData.optInt("isEnd", 0);
			resp.mRecommendNum = jsonData.optInt("recommendNum", 0);
			JSONArray resourceInfoListArray = jsonData.optJSONArray("resourceInfoList");
			// A missing resourceInfoList leaves the list null, while an empty one gives an empty
			// list.
			if (resourceInfoListArray != null) {
				resp.mGroupResourceList = new ArrayList<GroupResourceInfo>();
				for (int i=0; i < resourceInfoListArray.length(); i++) {
					JSONObject resourceInfo = resourceInfoListArray.getJSONObject(i);
					// A resource that fails to parse is logged and skipped, so the list can be
					// shorter than the array; a non-object element still throws from getJSONObject
					// above.
					try {
						resp.mGroupResourceList.add(GroupUtil.parseGroupResourceInfo(resourceInfo));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			resp.mErrorReason = jsonData.optString("errorReason", "");
		}

		return resp;
	}
}
