/*
 * Parse hook whose parse returns the given byte array unchanged and whose parseJson always returns
 * null.
 */
package com.cyvolio.downloadprovider.dlna.util;

import org.json.JSONException;
import org.json.JSONObject;

public class DlnaEpParser {

	public Object parse(byte[] data){
		return data;
	}
	
	public Object parseJson(JSONObject json) throws JSONException {
		return null;
	}
}
