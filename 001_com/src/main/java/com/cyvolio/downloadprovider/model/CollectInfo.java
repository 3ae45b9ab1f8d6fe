package com.cyvolio.downloadprovider.model;

import org.json.JSONObject;

/** A page the user collected: its id on the user center server, title, address and kind. */
public class CollectInfo {
	public String id;
	public String title;
	public String url;
	public int type;
	public long time;

	public static CollectInfo fromJson(JSONObject json) {
		final CollectInfo info = new CollectInfo();
		info.id = json.optString("id", null);
		info.title = json.optString("title", "");
		info.url = json.optString("url", null);
		info.type = json.optInt("type", 0);
		info.time = json.optLong("time", 0L);
		return info;
	}
}
