package com.cyvolio.fileexplorer.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The favorite files (path to name), kept in the app's preferences. */
public class FavoriteManager {
    private static FavoriteManager instance;
    private final SharedPreferences prefs;
    private final Map<String, String> favorites = new HashMap<String, String>();

    private FavoriteManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("favorites", Context.MODE_PRIVATE);
        reload();
    }

    public static synchronized FavoriteManager getInstance(Context context) {
        if (instance == null) {
            instance = new FavoriteManager(context);
        }
        return instance;
    }

    public synchronized void reload() {
        favorites.clear();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            favorites.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    public synchronized void add(String name, String path) {
        favorites.put(path, name);
        save();
    }

    public synchronized boolean contains(String path) {
        return favorites.containsKey(path);
    }

    public boolean isFavorite(String path) {
        return contains(path);
    }

    public synchronized void remove(String path) {
        favorites.remove(path);
        save();
    }

    public synchronized void save() {
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, String> e : favorites.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.commit();
    }

    /** Stores a favorite under a new name. */
    public void save(String path, String name, String value) {
        add(value != null ? value : name, path);
    }
}
