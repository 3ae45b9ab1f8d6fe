/*
 * Reduces a reply to its rtn code, returned as a boxed Integer; a reply without rtn throws
 * JSONException.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.resource;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryGroupResSupportParser extends BpJSONParser{

	@Override
	public Object parseJson(JSONObject jsonData) throws JSONException {
		int rtn = jsonData.getInt("rtn");
		return rtn;
	}
}
