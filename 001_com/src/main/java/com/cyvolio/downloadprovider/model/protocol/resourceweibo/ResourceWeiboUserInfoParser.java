/*
 * Reads follow_num and love_source_num from the reply into a ResourceWeiboUserInfo, flagging a
 * missing key through mErrCode 1000 instead of throwing.
 */
package com.cyvolio.downloadprovider.model.protocol.resourceweibo;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceWeiboUserInfoParser extends BpJSONParser {
	/**
	 * 粉呗爱播数量
	 */
	private static final String TAG_LOVE_SOURCE_NUM = "love_source_num";
	/**
	 * 粉呗关注数量
	 */
	private static final String TAG_FOLLOW_NUM = "follow_num";

	@Override
	public Object parseJson(JSONObject jsonObject) {
		ResourceWeiboUserInfo userInfo = null;
		try {
			userInfo = new ResourceWeiboUserInfo();
			// follow_num is read first; if it is missing, love_source_num is never read and both
			// counts stay 0 in the non-null object returned.
			userInfo.followNum = jsonObject.getInt(TAG_FOLLOW_NUM);
			userInfo.loveResourceNum = jsonObject.getInt(TAG_LOVE_SOURCE_NUM);
		} catch (JSONException e) {
			mErrCode = 1000;
		}
		return userInfo;
	}

}
