package com.cyvolio.fileexplorer.apptag;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.fileexplorer.AppContextHolder;

/** The explorer's own settings, and when the storage was last scanned for tagged files. */
public class AppPrefs {

    public static SharedPreferences getPrefs() {
        AppContextHolder.init();
        return AppContextHolder.getContext().getSharedPreferences("file_explorer", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return getPrefs();
    }

    public static long getLastRefreshTime() {
        return getPrefs().getLong("last_refresh_time", 0L);
    }

    public static void setLastRefreshTime(long time) {
        getPrefs().edit().putLong("last_refresh_time", time).commit();
    }
}
