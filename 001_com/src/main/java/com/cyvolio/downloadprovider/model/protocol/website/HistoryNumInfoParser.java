/*
 * Turns one JSON object into a HistoryNumInfo from keys n, l and c; any missing or mistyped key
 * sets mErrCode 1000 and returns null.
 */
package com.cyvolio.downloadprovider.model.protocol.website;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryNumInfoParser extends BpJSONParser {

	@Override
	public Object parseJson(JSONObject jobj) {
		HistoryNumInfo result = new HistoryNumInfo();
		try {
			result.title = jobj.getString("n");
			result.logoUrl = jobj.getString("l");
			result.num = jobj.getInt("c");
		} catch (JSONException e) {
			mErrCode = 1000;
			result = null;
		}
		return result;
	}

}
