/*
 * Parses the website home page reply into a WebsiteHomePageResult of WebSiteHomeCacheItem entries;
 * GetWebsiteHomePageBox uses it as its loader's parser.
 */
package com.cyvolio.downloadprovider.model.protocol.website;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.WebSiteHomeCacheItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSiteHomePageInfoParser extends BpJSONParser {
	
	private static final String TAG = "WebSiteHomePageInfoParser";
	@Override
	public Object parseJson(JSONObject jobj) {
		WebsiteHomePageResult result = new  WebsiteHomePageResult();
		try {
			result.isUpdate = jobj.getInt("is_updated");
			// Only is_updated 1 reads list_ts and the list; otherwise the list stays empty and
			// updateTime stays 0.
			if(result.isUpdate ==1){
				result.updateTime = jobj.getInt("list_ts");
				JSONArray array = jobj.getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					// parse website home
					String logo = obj.getString("l");
					String name = obj.getString("n");
					int cnt = obj.getInt("c");
					int rank = obj.getInt("i");
					int time = obj.getInt("ts");
					new StringBuilder("WebsiteHomePage: = ").append(obj.toString());
					// -1 goes in as the first argument; the rest come from keys l, n, c, i and ts
					// in that order.
					WebSiteHomeCacheItem cacheItem = new WebSiteHomeCacheItem(-1, logo, name, cnt, rank, time);
					result.responseItems.add(cacheItem);
				}
			}

		} catch (JSONException e) {
			mErrCode = 1000;
			result = null;
		}
		return result;
	}
	
}
