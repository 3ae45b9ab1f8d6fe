/*
 * Holds one boolean preference, read as true when unset, in the private SharedPreferences file
 * "onlywifi_setting" under key "onlywifi". It works like DownloadNotificationController method for
 * method, but with its own file, key and listener type. getInstance, setListener and the listener
 * call all lock on the TAG string.
 */
package com.cyvolio.downloadprovider.model;

import android.content.Context;
import android.content.SharedPreferences;

public class OnlyWifiNetDownloadController {

	private static final String TAG = "OnlyWifiNetDownloadController";
	private OnOnlyWifiSettingChangedListener mListener = null;

	public interface OnOnlyWifiSettingChangedListener {
		void onChanged(OnlyWifiNetDownloadController controller);
	}

	public static OnlyWifiNetDownloadController getInstance() {
		synchronized (TAG) {
			if (sInstance == null) {
				sInstance = new OnlyWifiNetDownloadController();
			}
		}
		return sInstance;
	}

	public void setListener(OnOnlyWifiSettingChangedListener listener) {
		synchronized (TAG) {
			mListener = listener;
		}
	}

	private OnlyWifiNetDownloadController() {
	}

	private static final String PREFERENCE_NAME = "onlywifi_setting";
	private static final String SETTING_NAME = "onlywifi";
	private static OnlyWifiNetDownloadController sInstance = null;

	public boolean getNotificationSetting(Context context) {
		// A null context returns false, not the stored default of true.
		boolean bRet = false;

		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					PREFERENCE_NAME, Context.MODE_PRIVATE);
			bRet = sp.getBoolean(SETTING_NAME, true);
		}
		return bRet;
	}

	/**
	 * Unlike the getter, this needs a non-null context. Writing false over a stored false still
	 * commits and calls the listener.
	 */
	public void setNotificationSetting(boolean bSetting, Context context) {

		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		boolean bPreSetting = sp.getBoolean(SETTING_NAME, true);
		// 除非新旧设置都为开启，否则写入并通知
		if (!(bSetting & bPreSetting)) {
			SharedPreferences.Editor edit = sp.edit();
			edit.putBoolean(SETTING_NAME, bSetting);
			edit.commit();

			synchronized (TAG) {
				if (mListener != null) {
					mListener.onChanged(this);
				}
			}
		}
	}
}
