/*
 * Parses either a PC history list or a recommended site list into a WebSitesResult, picking the
 * JSON layout by the type passed to the constructor. Both layouts produce WebSiteInfo entries; any
 * JSON error sets mErrCode 1000 and returns null.
 */
package com.cyvolio.downloadprovider.model.protocol.website;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSiteInfoParser extends BpJSONParser {
	public static final String TAG = WebSiteInfoParser.class.getSimpleName();
	public static final int PC_HISTORY_SITES = 0;
	public static final int RECOMMEND_SITES = 1;
	/**
	 * Chooses the branch in parseJson; a value other than PC_HISTORY_SITES or RECOMMEND_SITES
	 * reads nothing and returns an empty result.
	 */
	int resourseType = PC_HISTORY_SITES;
	
	public WebSiteInfoParser(int resType)
	{
		super();
		this.resourseType = resType;
	}

	@Override
	public Object parseJson(JSONObject jobj) {
		
		WebSitesResult result = new WebSitesResult();
		try {
			
			if(resourseType == PC_HISTORY_SITES ){
				
				// History entries come from array p; st is not read, so category keeps 0 and
				// itemsCount stays 0.
				JSONArray array = jobj.getJSONArray("p");
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						WebSiteInfo info = new WebSiteInfo();
						info.siteName = obj.getString("n");
						info.siteUrl = obj.getString("s");
						info.siteInfo = obj.getString("d");
						info.logoUrl = obj.getString("l");
						info.downloadTimes = obj.getInt("c");
						info.isTranscoded = obj.getInt("t")==1;
						new StringBuilder("pcHistory webSite: = ").append(obj.toString());
						result.sitesList.add(info);
					}
			}else if(resourseType == RECOMMEND_SITES){
				
				// Recommended entries come from array h with the total in num, with no is_updated
				// or ts check, unlike RecommendWebSiteInfoParser.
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
		return result  ;
	}

}
