/*
 * Turns the cinema JSON into a list of CinemasItem, one per element of the movie array, with every
 * field optional.
 */
package com.cyvolio.downloadprovider.member.login.net;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.CinemasItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析获取影院列表返回的数据结构 
 */
public class  UserCenterParser$CinemasListParser extends BpJSONParser{
	
	private final ArrayList<CinemasItem> cinemas = new ArrayList<CinemasItem>();
	
	@Override
	public Object parseJson(JSONObject root) throws JSONException{
		final JSONArray array = root.optJSONArray("movie");
		// A missing movie key yields the empty list instead of an error.
		if (null == array) {
			return cinemas;
		}
		final int len = array.length();
		for(int i=0; i<len; i++){
			final JSONObject item = array.getJSONObject(i);
			final CinemasItem info = new CinemasItem();
			info.mCenimasId		= item.optString("id", "");
			info.mName			= item.optString("name", "");
			info.mImageUrl		= item.optString("img", "");
			info.mDetailUrl		= item.optString("detail","");
			info.mDownUrl			= item.optString("down", "");
			// is_updating defaults to 1 when absent, while the string fields default to empty.
			info.mIsUpdating	    = item.optInt("is_updating",1);
			cinemas.add(info);
		}
		return cinemas;
	}
}
