package com.cyvolio.voice.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/** Counts kept by key across runs (the app's settings). */
public final class CountStore {
    private CountStore() {
    }

    private static SharedPreferences prefs() {
        Context app = BrothersApplication.getInstance();
        return app == null ? null : app.getSharedPreferences("xlvoice_counts", Context.MODE_PRIVATE);
    }

    public static int get(String key) {
        SharedPreferences p = prefs();
        return p == null ? 0 : p.getInt(key, 0);
    }

    public static void set(String key, int count) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(key, count).apply();
        }
    }
}
