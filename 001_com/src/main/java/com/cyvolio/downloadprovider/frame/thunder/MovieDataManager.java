package com.cyvolio.downloadprovider.frame.thunder;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The movie screen's data: the categories (kept in the "thundermovie" preferences, so a later
 * visit starts from them) and the pages loaded, by category id and tab.
 */
public class MovieDataManager {
    private static final MovieDataManager INSTANCE = new MovieDataManager();

    private final List categories = new ArrayList();
    private final Map pageCache = new HashMap();

    public static MovieDataManager getInstance() {
        return INSTANCE;
    }

    public List getCategories() {
        return categories;
    }

    public Map getPageCache() {
        return pageCache;
    }

    private static SharedPreferences preferences() {
        return BrothersApplication.getInstance().getSharedPreferences("thundermovie", Context.MODE_PRIVATE);
    }

    /** Takes the categories kept from the last answer, when none are loaded. */
    public void loadCategories() {
        if (!categories.isEmpty()) {
            return;
        }
        try {
            JSONArray kept = new JSONArray(preferences().getString("categories", "[]"));
            for (int i = 0; i < kept.length(); i++) {
                MovieCategory category = new MovieCategory();
                category.id = kept.getJSONObject(i).optString("id");
                category.name = kept.getJSONObject(i).optString("name");
                categories.add(category);
            }
        } catch (Exception e) {
            categories.clear();
        }
    }

    /** Keeps the categories now loaded for the next visit. */
    void saveCategories() {
        JSONArray kept = new JSONArray();
        try {
            for (Object o : categories) {
                MovieCategory category = (MovieCategory) o;
                kept.put(new JSONObject().put("id", category.id).put("name", category.name));
            }
        } catch (Exception e) {
            return;
        }
        preferences().edit().putString("categories", kept.toString()).apply();
    }

    /** The booking state of the movie, in every page it is in. */
    public void setMovieState(String movieId, int state) {
        for (Object page : pageCache.values()) {
            for (MovieItem movie : ((MoviePage) page).movies) {
                if (movie.id != null && movie.id.equals(movieId)) {
                    movie.state = state;
                }
            }
        }
    }

    public void clearData() {
        categories.clear();
        pageCache.clear();
    }
}
