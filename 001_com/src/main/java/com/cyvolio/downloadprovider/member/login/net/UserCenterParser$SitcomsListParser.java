/*
 * Builds a SitcomsRet from the sitcom JSON: the server_time value and a BookedSitcom list from the
 * tv array, with every field optional.
 */
package com.cyvolio.downloadprovider.member.login.net;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.BookedSitcom;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析获取电视剧列表返回的数据 
 */
public final class  UserCenterParser$SitcomsListParser extends BpJSONParser{
	
	@Override
	public final Object parseJson(JSONObject root) throws JSONException {
		UserCenterParser$SitcomsRet ret = new UserCenterParser$SitcomsRet();
		// A fresh list is made on each call, so a missing tv array still gives a non-null empty
		// list, and time defaults to 0.
		ret.list = new ArrayList<BookedSitcom>();
		ret.time = root.optLong("server_time", 0);
		JSONArray array = root.optJSONArray("tv");
		if (null != array) {
			BookedSitcom sitcom = null;
			for (int i=0, len=array.length(); i<len; ++i) {
				final JSONObject item = array.getJSONObject(i);
				sitcom = new BookedSitcom();
				sitcom.mId = item.optString("id", "");
				sitcom.mName = item.optString("name", "");
				sitcom.mImgUrl = item.optString("img", "");
				sitcom.mUrl = item.optString("url", "");
				sitcom.mCurrent = item.optInt("current", 0);
				// end is read as an int and any non-zero value marks the sitcom ended, so 2 gives
				// true and a missing key gives false.
				sitcom.bEnd = item.optInt("end", 0) != 0;
				sitcom.mDetail = item.optString("detail", "");
				sitcom.mProgress = item.optString("progress", "");
				sitcom.mRecomtime = item.optLong("recomtime", 0);
				sitcom.mOntop = item.optInt("ontop", 0);
				sitcom.mMainActors = item.optString("actors", "");
				sitcom.mMark = item.optString("mark", "");
				ret.list.add(sitcom);
			}
		}
		return ret;
	}
}
