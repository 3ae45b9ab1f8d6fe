package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONObject;

/**
 * Hands on the hot data server's answer (the hot words, the hot sites) as the JSON object it is;
 * each reader takes the fields it needs.
 */
public class SearchHotDataParser extends BpJSONParser {

	@Override
	public Object parseJson(JSONObject json) {
		return json;
	}
}
