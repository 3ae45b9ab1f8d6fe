package com.cyvolio.shortvideolib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Properties;

/**
 * The SDK's stored settings (the signed-in user's fields), kept in the app's preferences.
 */
public class ApplicationConfig {
    private static volatile ApplicationConfig sInstance;
    private final SharedPreferences prefs;

    private ApplicationConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("xlshortvideo_config", Context.MODE_PRIVATE);
    }

    public static ApplicationConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ApplicationConfig.class) {
                if (sInstance == null) {
                    sInstance = new ApplicationConfig(context);
                }
            }
        }
        return sInstance;
    }

    public void set(Properties properties) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : properties.stringPropertyNames()) {
            editor.putString(key, properties.getProperty(key));
        }
        editor.apply();
    }

    public void remove(String... keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
