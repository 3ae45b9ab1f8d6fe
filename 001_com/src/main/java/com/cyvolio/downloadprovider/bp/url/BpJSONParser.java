package com.cyvolio.downloadprovider.bp.url;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the body as one JSON object and hands it to parseJson. A body that is not a JSON object,
 * or a parseJson that throws, gives null with mErrCode 1000.
 */
public abstract class BpJSONParser implements BpParser {
	public int mErrCode = 0;

	@Override
	public Object parse(byte[] data) {
		if (data == null) {
			mErrCode = ERR_BAD_DATA;
			return null;
		}
		try {
			return parseJson(new JSONObject(new String(data, "UTF-8")));
		} catch (JSONException e) {
			mErrCode = ERR_BAD_DATA;
		} catch (java.io.UnsupportedEncodingException e) {
			mErrCode = ERR_BAD_DATA;
		}
		return null;
	}

	public abstract Object parseJson(JSONObject json) throws JSONException;

	@Override
	public int getErrCode() {
		return mErrCode;
	}
}
