/*
 * Parses the recommended sites reply into a WebSitesResult, reading ts, num and the h array only
 * when the reply flags an update.
 */
package com.cyvolio.downloadprovider.model.protocol.website;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendWebSiteInfoParser extends BpJSONParser {
	public static final String TAG = "RecommendWebSiteInfoParser";
	@Override
	public Object parseJson(JSONObject jobj) {
		
		WebSitesResult result = new WebSitesResult();
		try {

			result.isUpdate = jobj.getInt("is_updated");
			// Any is_updated other than 1 returns a result with an empty list; for example
			// is_updated 0 leaves lastestTime and itemsCount at 0.
			if(result.isUpdate ==1){
				result.lastestTime = jobj.getInt("ts");
				JSONArray array = jobj.getJSONArray("h");
				result.itemsCount = jobj.getInt("num");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					WebSiteInfo info = new WebSiteInfo();
					info.siteName = obj.getString("n");
					info.siteUrl = obj.getString("s");
					info.siteInfo = obj.getString("d");
					info.logoUrl = obj.getString("l");
					info.downloadTimes = obj.getInt("c");
					info.category = obj.getInt("st");
					info.isTranscoded = obj.getInt("t")==1;
					new StringBuilder("recommend webSite: = ").append(obj.toString());
					result.sitesList.add(info);
				}
			}

		} catch (JSONException e) {
			mErrCode = 1000;
			result = null;
		}
		return result;
	}
	
}
