/*
 * Parses the collected-site JSON into CollectedWebsite entries, filling them only when status is
 * 0, and stores status as the error code.
 */
package com.cyvolio.downloadprovider.member.login.net;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.CollectedWebsite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析默认网站列表返回的数据 
 */
public class  UserCenterParser$WebsiteListParser extends BpJSONParser{
	
	private final ArrayList<CollectedWebsite> websites = new ArrayList<CollectedWebsite>();
	
	@Override
	public Object parseJson(JSONObject root) throws JSONException{
		int errCode = root.getInt("status");
		JSONArray array = root.getJSONArray("sites");
		if(errCode == 0 && array != null) {
			int len = array.length();
			for(int i=0; i<len; i++){
				JSONObject item = array.getJSONObject(i);
				CollectedWebsite website = new CollectedWebsite();
				website.mImgUrl = item.getString("icon");
				website.mWebsiteName = item.getString("name");
				website.mWebsiteUrl = item.getString("url");
				websites.add(website);
			}
		}
		// Set after the loop, so an entry missing icon, name or url throws before the error code
		// is stored; status 1 gives an empty list and code 1.
		mErrCode = errCode;
		return websites;
	}
}
