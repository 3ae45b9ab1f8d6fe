/*
 * Parses a feed reply into a QueryGroupDynamicResponse. On rtn 0 it reads paging and timing
 * fields, the resource list and the interest group list; otherwise it reads only errorReason.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupResourceInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryGroupDynamicParser extends BpJSONParser {

	public QueryGroupDynamicParser() {
		super();
	}

	@Override
	public Object parseJson(JSONObject jsonData) throws JSONException {
		QueryGroupDynamicResponse resp = new QueryGroupDynamicResponse();
		resp.mRtn = jsonData.getInt("rtn");

		if (resp.mRtn == 0) {
			// isEnd and systemTime are required and throw JSONException when missing, while
			// recommendNum, nextRequestInterval and newNum default to 0.
			resp.mIsEnd = jsonData.getInt("isEnd");
			resp.mRecommendNum = jsonData.optInt("recommendNum", 0);
			resp.mNextRequestInterval = jsonData.optLong("nextRequestInterval", 0);
			resp.mServerTime = jsonData.getLong("systemTime");
			resp.mNewMsgCount = jsonData.optInt("newNum");
			JSONArray resourceInfoListArray = jsonData.optJSONArray("resourceInfoList");
			// Without resourceInfoList the list stays null rather than empty, which the box then
			// treats as a feed with no resources.
			if (resourceInfoListArray != null) {
				resp.mGroupResourceList = new ArrayList<GroupResourceInfo>();
				for (int i=0; i < resourceInfoListArray.length(); i++) {
					JSONObject resourceInfo = resourceInfoListArray.getJSONObject(i);
					// Any exception from parsing one resource propagates out of parseJson, unlike
					// QueryGroupResourceListParser, which skips that resource.
					resp.mGroupResourceList.add(GroupUtil.parseGroupResourceInfo(resourceInfo));
				}
			}
			JSONArray interestGroupInfoArray = jsonData
					.optJSONArray("InterestGroupInfoList");
			// On success the interest group list is never null; it is empty when
			// InterestGroupInfoList is absent.
			resp.mInterestGroupInfoList = new ArrayList<GroupInfo>();
			if (interestGroupInfoArray != null) {
				for (int i = 0; i < interestGroupInfoArray.length(); i++) {
					JSONObject jsonDataGroupInfo = interestGroupInfoArray
							.getJSONObject(i);
					GroupInfo groupInfo = GroupUtil
							.parseGroupInfo(jsonDataGroupInfo);
					resp.mInterestGroupInfoList.add(groupInfo);
				}
			}
		} else {
			resp.mErrorReason = jsonData.optString("errorReason", "");
		}

		return resp;
	}
}
