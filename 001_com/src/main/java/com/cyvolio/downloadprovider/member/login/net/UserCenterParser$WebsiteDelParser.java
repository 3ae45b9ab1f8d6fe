/*
 * Reads the required status int as the parser's error code and returns no object; a missing status
 * throws JSONException.
 */
package com.cyvolio.downloadprovider.member.login.net;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析删除默认网站和删除提醒返回的数据 
 */
public class  UserCenterParser$WebsiteDelParser extends BpJSONParser{
	
	@Override
	public Object parseJson(JSONObject root) throws JSONException{
		int errCode = root.getInt("status");
		mErrCode = errCode;
		return null;
	}
}
