package com.cyvolio.downloadprovider.util;

import android.content.Context;

public class UtilSharedPreference {
    public static final String GRAY_UPDATE_FLAG = "gray_update_flag";
    public static final String IS_REPORTED = "is_reported";
    public static final String IS_XL7_REPORT_SUCCESS = "is_xl7_report_success";
    public static final String LATEST_VERSION = "latest_version";
    public static final String LATEST_VERSION_UPDATED = "latest_version_updated";
    public static final String NAME = "init";
    public static final String NO_BULEDOT = "no_buledot";
    public static final String RED_DOT_TIMESTAMP = "red_dot_timestamp";
    public static final String REMAINING_DAYS = "remaining_days";

    public static boolean getBoolean(Context context, String str) {
        return context.getSharedPreferences(NAME, 0).getBoolean(str, false);
    }

    public static int getInt(Context context, String str, int i) {
        return context.getSharedPreferences(NAME, 0).getInt(str, i);
    }

    public static long getLong(Context context, String str, long j) {
        return context.getSharedPreferences(NAME, 0).getLong(str, j);
    }

    public static String getString(Context context, String str) {
        return context.getSharedPreferences(NAME, 0).getString(str, "") + "";
    }

    public static void setBoolean(Context context, String str, boolean z) {
        context.getSharedPreferences(NAME, 0).edit().putBoolean(str, z).commit();
    }

    public static void setInt(Context context, String str, int i) {
        context.getSharedPreferences(NAME, 0).edit().putInt(str, i).commit();
    }

    public static void setLong(Context context, String str, long j) {
        context.getSharedPreferences(NAME, 0).edit().putLong(str, j).commit();
    }

    public static void setString(Context context, String str, String str2) {
        context.getSharedPreferences(NAME, 0).edit().putString(str, str2).commit();
    }
}
