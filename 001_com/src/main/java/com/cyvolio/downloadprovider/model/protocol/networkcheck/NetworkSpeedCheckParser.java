/*
 * Turns a JSON reply into the test URL. It returns "test_url" only when "status" is 200, and
 * returns null otherwise.
 */
package com.cyvolio.downloadprovider.model.protocol.networkcheck;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkSpeedCheckParser extends BpJSONParser
{
	public static final String TAG = "NetworkSpeedCheckParser";
	
	@Override
	public Object parseJson(JSONObject object)
	{
		String url = null;
		try {
			int status = object.getInt("status");
			if (status == 200) {
				url = object.getString("test_url");
			}
		} catch (JSONException e) {
			// A missing or mistyped key sets mErrCode to 1000, and the method still returns null.
			mErrCode = 1000;
		}
		return url;
	}
	
}
