package com.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * What the video editor keeps between visits: the filter last used (0 for none), kept in the app's
 * preferences by save().
 */
public class CommonHelper {
    private static CommonHelper sInstance;

    public int filterIndex;

    private static SharedPreferences prefs() {
        return BrothersApplication.getApplicationInstance().getSharedPreferences("video_editor", Context.MODE_PRIVATE);
    }

    public static synchronized CommonHelper getInstance() {
        if (sInstance == null) {
            sInstance = new CommonHelper();
            sInstance.filterIndex = prefs().getInt("filter_index", 0);
        }
        return sInstance;
    }

    public void save() {
        prefs().edit().putInt("filter_index", filterIndex).apply();
    }
}
