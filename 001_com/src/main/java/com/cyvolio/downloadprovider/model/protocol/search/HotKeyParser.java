/*
 * Turns the hot-keyword response into SearchItem objects in two steps. The loader hook flattens
 * the JSONObject to a String, which SearchItemBox caches and later feeds to parseJson(String).
 * That method reads each entry of the words array into a keyword, hot value and url.
 */
package com.cyvolio.downloadprovider.model.protocol.search;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotKeyParser extends BpJSONParser {
	private final String TAG = HotKeyParser.class.getSimpleName();
	private final String mWordsArrName = "words";
	private final String mWordName = "word";
	private final String mHotName = "hot";
	private final String mURLName = "url_v2";
	public HotKeyParser() {
	}

	@Override
	public Object parseJson(JSONObject jobject) {
		if (jobject != null) {
			return jobject.toString();
		}
		return null;
	}

	public List<SearchItem> parseJson(String json) {
		List<SearchItem> list = null;
		try {
			if (TextUtils.isEmpty(json))
				return null;
			JSONObject rootobj = new JSONObject(json);
			JSONArray array = rootobj.getJSONArray(mWordsArrName);
			if (array == null) {
				return null;
			}

			int length = array.length();

			list = new ArrayList<SearchItem>();
			for (int i = 0; i < length; i++) {
				JSONObject object = array.getJSONObject(i);
				String key = object.getString(mWordName);
				int hot = object.getInt(mHotName);
				String url = object.getString(mURLName);
				SearchItem item = new SearchItem(key, hot, url);

				list.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			new StringBuilder("JSON 解析异常 JSON:").append(json);
		}
		return list;
	}
}
