/*
 * Copies every key named in UrlConfig.KEY_ARRAY from a config JSON into UrlConfig, storing an
 * empty string for missing keys. When asked to, it also saves the whole JSON under ConfigBox.DATA
 * so ConfigBox can replay it later.
 */
package com.cyvolio.downloadprovider.model.protocol.config;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.businessutil.SettingStateController;
import com.cyvolio.downloadprovider.util.UrlConfig;

import org.json.JSONObject;

public class ConfigParser extends BpJSONParser {
	public static final String TAG = "ConfigParser";

	private void writeJsToPreferences(JSONObject json) {
		SettingStateController.getInstance().setString(ConfigBox.DATA, json.toString());
	}
	
	/**
	 * The one-argument form is the one the loader calls, so a freshly downloaded config is always
	 * persisted.
	 */
	@Override
	public Object parseJson(JSONObject json) {
		return parseJson(json,true);
	}

	/**
	 * Any exception is swallowed, so keys copied before the failure stay applied. The return value
	 * is always null; results are delivered only through UrlConfig.
	 */
	public Object parseJson(JSONObject json, boolean updateData) {
		try {
			for(String key : UrlConfig.KEY_ARRAY)
				UrlConfig.add(key, json.optString(key, ""));
			if (updateData)
				writeJsToPreferences(json);

		} catch (Exception e) {
		}
		return null;
	}
}
