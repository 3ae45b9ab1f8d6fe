package com.cyvolio.downloadprovider.web.sniff.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.HashSet;
import java.util.Set;

/** Keeps the sniffed suffixes in the app's preferences; an empty set when none is kept. */
public final class SniffSuffixStorage {
    static final String PREFS = "sniff_suffix";
    static final String KEY = "suffixes";

    private SniffSuffixStorage() {
    }

    private static SharedPreferences prefs() {
        return BrothersApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static HashSet<String> loadSuffixes() {
        return new HashSet<>(prefs().getStringSet(KEY, new HashSet<String>()));
    }

    public static void saveSuffixes(Set<String> suffixes) {
        prefs().edit().putStringSet(KEY, new HashSet<>(suffixes)).commit();
    }
}
