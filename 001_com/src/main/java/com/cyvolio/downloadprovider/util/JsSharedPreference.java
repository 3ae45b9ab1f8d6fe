/*
 * Reads and writes string values in the "shared_for_js" preferences file. setString accepts a JSON
 * object and stores each of its keys.
 */
package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Js(WebView)的GET接口用SharedPreference接口
 */
public class JsSharedPreference {

	private static Map<String, String> parseMap(String jsonStr) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			Iterator<String> it = json.keys();
			while (it.hasNext()) {
				String key = it.next();
				// String.valueOf stores {"a":1,"b":true} as "1" and "true", and a nested object as
				// its JSON text. A parse error keeps the entries already read.
				map.put(key, String.valueOf(json.get(key)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}

	public static String getString(Context context, String key) {
		SharedPreferences mSharedPref = context.getSharedPreferences("shared_for_js", Context.MODE_PRIVATE);
		// A missing key yields "".
		String value = mSharedPref.getString(key, "");
		return value + "";
	}

	public static void setString(Context context, String para) {
		if (TextUtils.isEmpty(para)) {
			return;
		}

		SharedPreferences mSharedPref = context.getSharedPreferences("shared_for_js", Context.MODE_PRIVATE);

		Map<String, String> map = parseMap(para);
		if (!map.isEmpty()) {
			Set<String> set = map.keySet();
			for (String key : set) {
				// Each key uses its own editor and synchronous commit, so keys are written one at
				// a time.
				SharedPreferences.Editor Editor = mSharedPref.edit();
				String value = map.get(key);
				Editor.putString(key, value).commit();
			}
		}

	}
}
