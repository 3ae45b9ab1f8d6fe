package com.cyvolio.downloadprovider.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/** The user's settings that the notifications read: whether they make a sound (on until turned off). */
public class SettingsHelper {
	private static final String PREFS = "settings";
	private static final String KEY_NOTIFY_SOUND = "notify_sound";
	private static SettingsHelper instance;

	private final SharedPreferences prefs;

	private SettingsHelper(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized SettingsHelper getInstance() {
		if (instance == null) {
			instance = new SettingsHelper(BrothersApplication.getInstance());
		}
		return instance;
	}

	public boolean isNotifySoundOn() {
		return prefs.getBoolean(KEY_NOTIFY_SOUND, true);
	}

	public void setNotifySoundOn(boolean on) {
		prefs.edit().putBoolean(KEY_NOTIFY_SOUND, on).commit();
	}
}
