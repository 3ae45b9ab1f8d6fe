package com.cyvolio.downloadprovider.model;

import org.json.JSONObject;

/** A page in the user's record (what was watched or read), flag set when it is finished. */
public class RecordInfo {
	public String id;
	public String title;
	public String url;
	public boolean flag;
	public long time;

	public static RecordInfo fromJson(JSONObject json) {
		final RecordInfo info = new RecordInfo();
		info.id = json.optString("id", null);
		info.title = json.optString("title", "");
		info.url = json.optString("url", null);
		info.flag = json.optBoolean("flag", false);
		info.time = json.optLong("time", 0L);
		return info;
	}
}
