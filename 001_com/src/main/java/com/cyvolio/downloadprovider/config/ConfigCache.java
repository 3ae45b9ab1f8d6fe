package com.cyvolio.downloadprovider.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/** The user's settings the screens read back (the upload limit, in KB/s). */
public class ConfigCache {
	private static ConfigCache sInstance;

	public static synchronized ConfigCache getInstance() {
		if (sInstance == null) {
			sInstance = new ConfigCache();
		}
		return sInstance;
	}

	private SharedPreferences prefs() {
		return BrothersApplication.sApplication.getSharedPreferences("config_cache", Context.MODE_PRIVATE);
	}

	public boolean isUploadLimited() {
		return prefs().getBoolean("upload_limited", false);
	}

	public int getUploadLimit() {
		return prefs().getInt("upload_limit", -1);
	}
}
