package com.cyvolio.downloadprovider.member.login.net;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.model.CollectInfo;
import com.cyvolio.downloadprovider.model.RelativeRecSqlHelper;
import com.cyvolio.downloadprovider.util.WebsiteHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects what the user asks to keep: a web site (the browser's collect dialog) goes into the
 * user center's collected web sites through WebsiteHelper, as the site's own add does.
 */
public final class CollectRequestManager {
	private static CollectRequestManager instance;

	private CollectRequestManager() {
	}

	public static synchronized CollectRequestManager getInstance() {
		if (instance == null) {
			instance = new CollectRequestManager();
		}
		return instance;
	}

	/** True when the site is now among the collected web sites. */
	public boolean addCollect(CollectInfo info) {
		if (info == null || TextUtils.isEmpty(info.url)) {
			return false;
		}
		try {
			JSONObject site = new JSONObject();
			site.put("name", info.title == null ? "" : info.title);
			site.put("url", info.url);
			WebsiteHelper.addWebsite(site.toString());
		} catch (JSONException e) {
			return false;
		}
		return RelativeRecSqlHelper.getInstance().queryCollectedWebsiteByWebsiteUrl(info.url) != null;
	}
}
