package com.cyvolio.downloadprovider.businessutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/** The app's settings, kept in one preferences file; PluginConfig reads the same file. */
public class SettingStateController {

    static final String PREFS = "setting_state";
    private static final String KEY_LAST_TORRENT_PATH = "last_torrent_open_path";

    private static SettingStateController sInstance;
    private final SharedPreferences prefs;

    private SettingStateController(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SettingStateController getInstance() {
        if (sInstance == null) {
            sInstance = new SettingStateController(BrothersApplication.getInstance());
        }
        return sInstance;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getLastTorrentOpenPath() {
        return prefs.getString(KEY_LAST_TORRENT_PATH, null);
    }

    public void setLastTorrentOpenPath(String path) {
        setString(KEY_LAST_TORRENT_PATH, path);
    }
}
