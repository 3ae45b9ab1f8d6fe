package com.cyvolio.downloadprovider.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.businessutil.StorageUtils;
import com.cyvolio.downloadprovider.service.DownloadService;

/**
 * The download and acceleration settings of the older setting screens (NewSettingActivity,
 * NewSettingAccelerate, TaskSettingActivity, ChooseSDcardActivity, ConfigQueryActivity), kept in
 * the preferences "cloud_accel_settings"; also which "new" marks the user has already opened.
 */
public class CloudAccelManager {
	private static final String PREFS = "cloud_accel_settings";
	/** SD card choice: the phone's own storage, or an external card. */
	public static final int SDCARD_INTERNAL = 1;
	public static final int SDCARD_EXTERNAL = 2;

	private static CloudAccelManager sInstance;

	public static synchronized CloudAccelManager getInstance() {
		if (sInstance == null) {
			sInstance = new CloudAccelManager();
		}
		return sInstance;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static boolean get(Context context, String key, boolean def) {
		return prefs(context).getBoolean(key, def);
	}

	private static void put(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	private static int get(Context context, String key, int def) {
		return prefs(context).getInt(key, def);
	}

	private static void put(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	// ---- acceleration

	public boolean isAutoAccelerate(Context context) {
		return get(context, "auto_accelerate", false);
	}

	public void setAutoAccelerate(boolean on, Context context) {
		put(context, "auto_accelerate", on);
	}

	/** Accelerates the tasks there are now (the service's VIP mode). */
	public void startAccelerate(Context context) {
		DownloadService service = DownloadService.getInstance();
		if (service != null) {
			service.startAllTasksToVipAccelerateMode();
		}
	}

	public int getAccelerateType(Context context) {
		return get(context, "accelerate_type", 0);
	}

	public void setAccelerateType(int type, Context context) {
		put(context, "accelerate_type", type);
	}

	public boolean isP2pWayEnabled(Context context) {
		return get(context, "way_p2p", true);
	}

	public void setP2pWayEnabled(boolean on, Context context) {
		put(context, "way_p2p", on);
	}

	public boolean isPcWayEnabled(Context context) {
		return get(context, "way_pc", false);
	}

	public void setPcWayEnabled(boolean on, Context context) {
		put(context, "way_pc", on);
	}

	public boolean isHighWayEnabled(Context context) {
		return get(context, "way_high", false);
	}

	public void setHighWayEnabled(boolean on, Context context) {
		put(context, "way_high", on);
	}

	// ---- tasks

	public boolean isSpeedLimitEnabled(Context context) {
		return get(context, "speed_limit", false);
	}

	public void setSpeedLimitEnabled(boolean on, Context context) {
		put(context, "speed_limit", on);
	}

	/** KB/s. */
	public int getSpeedLimitValue(Context context) {
		return get(context, "speed_limit_value", 512);
	}

	public void setSpeedLimitValue(int value, Context context) {
		put(context, "speed_limit_value", value);
	}

	public int getMaxTaskNum(Context context) {
		return get(context, "max_task_num", 3);
	}

	public void setMaxTaskNum(int num, Context context) {
		put(context, "max_task_num", num);
	}

	public boolean isWifiWarnEnabled(Context context) {
		return get(context, "wifi_warn", true);
	}

	public void setWifiWarnEnabled(boolean on, Context context) {
		put(context, "wifi_warn", on);
	}

	public boolean isAutoInstallEnabled(Context context) {
		return get(context, "auto_install", false);
	}

	public void setAutoInstallEnabled(boolean on, Context context) {
		put(context, "auto_install", on);
	}

	public boolean isAutoDeleteEnabled(Context context) {
		return get(context, "auto_delete", false);
	}

	public void setAutoDeleteEnabled(boolean on, Context context) {
		put(context, "auto_delete", on);
	}

	// ---- storage

	public int getSdcardType(Context context) {
		return get(context, "sdcard_type", SDCARD_INTERNAL);
	}

	public void setSdcardType(int type, Context context) {
		put(context, "sdcard_type", type);
	}

	public String getDownloadDir(Context context) {
		return StorageUtils.getDownloadDir(context);
	}

	// ---- the first-start question and the "new" marks

	public boolean isConfigQueried(Context context) {
		return get(context, "config_queried", false);
	}

	public void setConfigQueried(Context context) {
		put(context, "config_queried", true);
	}

	public boolean isNewFlagClicked(Context context, int flagId) {
		return get(context, "new_flag_" + flagId, false);
	}

	public void setNewFlagClicked(Context context, int flagId) {
		put(context, "new_flag_" + flagId, true);
	}

	public boolean isFlagClicked(Context context, int flagId) {
		return isNewFlagClicked(context, flagId);
	}

	public void setFlagClicked(Context context, int flagId) {
		setNewFlagClicked(context, flagId);
	}
}
