/*
 * Fills one AppInfoList from a JSON reply. The result code chooses which fields are read, and a
 * malformed reply turns the whole result into null with error code 1000.
 */
package com.cyvolio.downloadprovider.model.protocol.recognition;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppParser extends BpJSONParser
{
	/**
	 * There is one list per parser, so calling parseJson twice on the same instance appends to the
	 * same mInfoList.
	 */
	private AppInfoList mList;
	
	public AppParser()
	{
		mList = new AppInfoList();
	}
	
	@Override
	public Object parseJson(JSONObject object)
	{
		try {
			mList.mResultCode = object.getInt("result_code");
			// A code of 0 fills mInfoList, and a code of 1 fills only the follow-up query URL and
			// interval. Any other code returns a list that holds only the code.
			if (mList.mResultCode == 0) {
				JSONArray jsonArr = object.getJSONArray("result");
				for (int i = 0; i < jsonArr.length(); i ++) {
					JSONObject oo = jsonArr.getJSONObject(i);
					AppInfo info = new AppInfo();
					// Only name, category and "descraption" are URL-decoded. The icon, download
					// and store URLs are kept as sent.
					info.mName = URLDecoder.decode(oo.getString("name"));
					info.mSize = oo.getLong("size");
					info.mCategory = URLDecoder.decode(oo.getString("category"));
					info.mIconUrl = oo.getString("icon_url");
					info.mDesc = URLDecoder.decode(oo.getString("descraption"));
					info.mRank = oo.getDouble("rank");
					info.mSrcIndex = oo.getInt("source_index");
					info.mRelationType = oo.getInt("relation_type");
					info.mDownloadUrl = oo.getString("download_url");
					info.mStoreUrl = oo.getString("store_url");
					info.mDownloadCount = oo.getLong("down_times");
					mList.mInfoList.add(info);
				}
			} else if (1 == mList.mResultCode) {
				mList.mQueryUrl = object.getString("query_url");
				mList.mQueryInterval = object.getLong("query_interval");
			}
		} catch (JSONException e) {
			// A missing key in any entry discards the entries already added as well. The method
			// then returns null.
			mList = null;
			mErrCode = 1000;
		}
		return mList;
	}
}
