package com.cyvolio.downloadprovider.model;

import org.json.JSONObject;

/**
 * A site or channel the user follows, keyed by its address. State 0 is a follow kept only on
 * this phone; 1 is one held by the user center server.
 */
public class FollowInfo {
	public String url;
	public String title;
	public int state;
	public int type;

	/** The kind of follow as the statistics name it. */
	public String getStatType() {
		return String.valueOf(type);
	}

	public static FollowInfo fromJson(JSONObject json) {
		final FollowInfo info = new FollowInfo();
		info.url = json.optString("url", null);
		info.title = json.optString("title", "");
		info.state = json.optInt("state", 1);
		info.type = json.optInt("type", 0);
		return info;
	}
}
