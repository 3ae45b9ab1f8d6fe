/*
 * Turns a group-list JSON reply into a QueryGroupListResponse, filling the list fields only when
 * rtn is zero and the error reason otherwise.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.group;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询组列表的解释器
 *
 */
public class QueryGroupListParser extends BpJSONParser {

	@Override
	public Object parseJson(JSONObject jobject) throws JSONException {
		QueryGroupListResponse res = new QueryGroupListResponse();
		// getInt throws JSONException when rtn is missing or cannot be read as an int, which fails
		// the whole parse.
		res.mRtn = jobject.getInt("rtn");
		if (res.mRtn == 0) {
			res.mIsEnd = jobject.optInt("isEnd");
			res.mRecommendNum = jobject.optInt("recommendNum", 0);
			JSONArray groupList = jobject.optJSONArray("groupInfoList");
			// A missing groupInfoList leaves mGroupInfoList null rather than empty.
			if (groupList != null) {
				res.mGroupInfoList = new ArrayList<GroupInfo>();
				for (int i = 0; i < groupList.length(); i++) {
					JSONObject groupObj = groupList.getJSONObject(i);
					// Only parseGroupInfo failures are caught, so a bad entry is skipped: with
					// three entries where the second fails, the list holds two. A non-object
					// element still throws from getJSONObject.
					try {
						res.mGroupInfoList.add(GroupUtil.parseGroupInfo(groupObj));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			res.mErrorReason = jobject.optString("errorReason", "");
		}
		return res;
	}

}
