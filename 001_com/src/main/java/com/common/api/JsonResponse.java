package com.common.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer whose body is JSON: getResult() is the body itself, and the response is ok when the
 * body is a JSON object whose "result" (when present) is 0 or "ok".
 */
public class JsonResponse extends BaseResponse {
	private final String mJsonString;

	public JsonResponse(String jsonString) {
		mJsonString = jsonString;
		if (jsonString != null) {
			try {
				JSONObject json = new JSONObject(jsonString);
				Object result = json.opt("result");
				mResponseOk = result == null || "0".equals(String.valueOf(result)) || "ok".equalsIgnoreCase(String.valueOf(result));
			} catch (JSONException e) {
				mResponseOk = false;
			}
		}
	}

	public String getResult() {
		return mJsonString;
	}
}
