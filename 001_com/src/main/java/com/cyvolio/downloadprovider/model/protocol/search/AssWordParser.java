/*
 * Serves as the parser for the associated-word request in SearchItemBox: its JSON hook hands the
 * received JSONObject back unchanged, so no field is extracted here and the listener receives the
 * whole object.
 */
package com.cyvolio.downloadprovider.model.protocol.search;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONObject;

/**
 * 搜索联想词解析
 *
 */
public class AssWordParser extends BpJSONParser {
	private static final String STATUS = "status";// 返回状态
	private static final String WORDS = "words";// 返回的 联想关键词
	private static final String TYPES = "word_types";// 关键词对应类型
	private static final String THIRD = "third";
	private static final String THIRD_NAME = "third_name";
	private static final String THIRD_ICON = "third_icon";
	private static final String THIRD_URL = "url";

	private static final String REG = "!@!";

	public AssWordParser() {
	}

	@Override
	public Object parseJson(JSONObject jsonobject) {
		return jsonobject;
	}
}
