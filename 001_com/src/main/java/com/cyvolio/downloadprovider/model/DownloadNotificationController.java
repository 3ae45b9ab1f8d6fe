/*
 * Keeps one on/off notification preference in a private SharedPreferences file behind a lazily
 * created singleton, and reads it as on when it is unset. The setter commits the value and then
 * calls the single registered listener. getInstance, setListener and that callback all lock on the
 * TAG string.
 */
package com.cyvolio.downloadprovider.model;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadNotificationController {

	private static final String TAG = "DownloadNotificationController";
	private OnNotificationSettingChangedListener mListener = null;

	public interface OnNotificationSettingChangedListener {
		void onChanged(DownloadNotificationController controller);
	}
	
	public static DownloadNotificationController getInstance() {
		synchronized (TAG) {
			if (sInstance == null) {
				sInstance = new DownloadNotificationController();
			}
		}
		return sInstance;
	}

	public void setListener(OnNotificationSettingChangedListener listener) {
		synchronized (TAG) {
			mListener = listener;
		}
	}

	private DownloadNotificationController() {
	}

	private static final String PREFERENCE_NAME = "notification_setting";
	private static final String SETTING_NAME = "setting";
	private static DownloadNotificationController sInstance = null;

	public boolean getNotificationSetting(Context context) {
		// A null context yields false, even though an unset stored value reads as true.
		boolean bRet = false;
		
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(
					PREFERENCE_NAME, Context.MODE_PRIVATE);
			bRet = sp.getBoolean(SETTING_NAME, true);
		}
		return bRet;
	}

	public void setNotificationSetting(boolean bSetting, Context context) {

		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		// Example: new false over stored true, or new true over stored false, writes and notifies.
		// True over true does nothing, and false over false commits and notifies again.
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
