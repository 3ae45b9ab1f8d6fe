package com.cyvolio.downloadprovider.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The cloud list's settings of each user (e.g. whether the user's list is open), kept in preferences. */
public class UserCloudListConfig {
    private final SharedPreferences preferences;

    public UserCloudListConfig(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
