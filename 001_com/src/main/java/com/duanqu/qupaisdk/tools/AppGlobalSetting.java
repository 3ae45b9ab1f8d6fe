package com.duanqu.qupaisdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class AppGlobalSetting {

	/**
	 * Name of the private SharedPreferences file that every getter and setter here opens; renaming
	 * it leaves values already stored under the old name unreachable.
	 */
	private static final String GLOBALSETTING = "qupai.minisdk.auth_setting";
	
	/**
	 * Key constants that callers pass as the key argument; no method in this class reads them
	 * itself.
	 */
	public static final String QUPAI_MINISDK_CLIENT_INFO = "qupai.minisdk.client.info";
	public static final String QUPAI_MINISDK_AUTH_ERROR_CODE = "qupai.minisdk.auth.error.code";
	public static final String QUPAI_MINISDK_AUTH_ERROR_MESSAGE = "qupai.minisdk.auth.error.message";
	
	/**
	 * Each call reopens the preferences through this context, so no preferences handle is kept
	 * between calls.
	 */
	private Context context;

	public AppGlobalSetting(Context context) {
		this.context = context;
	}

	public String getStringGlobalItem(String key, String defaultV) {
		SharedPreferences settings = context.getSharedPreferences(
				GLOBALSETTING, Context.MODE_PRIVATE);
		// Returns defaultV when the key is absent; a key stored with another type makes getString
		// throw ClassCastException.
		return settings.getString(key, defaultV);
	}

	public int getIntGlobalItem(String key, int defaultV) {
		SharedPreferences settings = context.getSharedPreferences(
				GLOBALSETTING, Context.MODE_PRIVATE);
		return settings.getInt(key, defaultV);
	}

	public void saveGlobalConfigItem(String key, int value) {
		SharedPreferences settings = context.getSharedPreferences(
				GLOBALSETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		// commit writes synchronously before returning, so a following get sees the value; its
		// success flag is not returned.
		editor.commit();
	}
	
	/**
	 * Overloads are chosen by the value's type; reusing one key across types replaces the earlier
	 * entry.
	 */
	public void saveGlobalConfigItem(String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(
				GLOBALSETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public boolean getBooleanGlobalItem(String key, boolean defaultV) {
		SharedPreferences settings = context.getSharedPreferences(
				GLOBALSETTING, Context.MODE_PRIVATE);
		return settings.getBoolean(key, defaultV);
	}

	public void saveGlobalConfigItem(String key, boolean value) {
		SharedPreferences settings = context.getSharedPreferences(
				GLOBALSETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
