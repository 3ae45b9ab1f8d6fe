/*
 * Reads and writes single values in the private preferences file named by NAME, opening it through
 * the given Context on each call. Setters persist with commit(), which writes to disk before
 * returning and so blocks the calling thread; its success flag is dropped. The other constants are
 * key names used with this file.
 */
package com.cyvolio.downloadprovider.util;

import android.content.Context;

public class UtilSharedPreference {
    public static final String GRAY_UPDATE_FLAG = "gray_update_flag";
    public static final String IS_REPORTED = "is_reported";
    public static final String IS_XL7_REPORT_SUCCESS = "is_xl7_report_success";
    public static final String LATEST_VERSION = "latest_version";
    public static final String LATEST_VERSION_UPDATED = "latest_version_updated";
    /**
     * Name of the file every method opens, always in MODE_PRIVATE.
     */
    public static final String NAME = "init";
    public static final String NO_BULEDOT = "no_buledot";
    public static final String RED_DOT_TIMESTAMP = "red_dot_timestamp";
    public static final String REMAINING_DAYS = "remaining_days";

    /**
     * A missing key reads as false; getInt and getLong let the caller choose the default instead.
     */
    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static String getString(Context context, String key) {
        // A missing key yields the empty-string default, and the concatenation makes sure a
        // non-null String comes back.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "") + "";
    }

    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static void setInt(Context context, String key, int value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void setLong(Context context, String key, long value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
