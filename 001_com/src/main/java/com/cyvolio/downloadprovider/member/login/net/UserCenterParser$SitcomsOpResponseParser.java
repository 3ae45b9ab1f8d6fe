/*
 * Reads the reply to a sitcom operation as a single BookedSitcom taken from the root object
 * itself, with every field optional.
 */
package com.cyvolio.downloadprovider.member.login.net;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.BookedSitcom;

import org.json.JSONObject;

/**
 * 解析用户操作电视剧列表的返回数据 
 */
public final class  UserCenterParser$SitcomsOpResponseParser extends BpJSONParser{
	
	@Override
	public final Object parseJson(JSONObject item) {
		final BookedSitcom sitcom = new BookedSitcom();
		sitcom.mId = item.optString("id", "");
		sitcom.mName = item.optString("name", "");
		sitcom.mImgUrl = item.optString("img", "");
		sitcom.mUrl = item.optString("url", "");
		sitcom.mCurrent = item.optInt("current", 0);
		sitcom.bEnd = item.optInt("end", 0) != 0;
		sitcom.mDetail = item.optString("detail", "");
		// succ is the only field that reports the operation; any non-zero value counts as success
		// and a missing key as failure.
		sitcom.mOpSucc = item.optInt("succ", 0) != 0;
		sitcom.mProgress = item.optString("progress", "");
		return sitcom;
	}
}
