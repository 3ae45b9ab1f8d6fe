/*
 * Adapts FunResourceUtil.parseResponse to the BpJSONParser contract. A JSONException goes back to
 * the caller, while an IOException is printed and turns the result into null.
 */
package com.cyvolio.downloadprovider.model.protocol.relax;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FunResourceParser extends BpJSONParser {
	
	private static final String TAG = FunResourceParser.class.getSimpleName();
	private RequestFunResourceResponse parseResponse(JSONObject jObject) throws JSONException, IOException { 
		return FunResourceUtil.parseResponse(jObject);
	}

	@Override
	public Object parseJson(JSONObject object) throws JSONException {
		RequestFunResourceResponse response = null;
		try {
			response = parseResponse(object);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}
}
