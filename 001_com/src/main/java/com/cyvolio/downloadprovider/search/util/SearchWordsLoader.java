package com.cyvolio.downloadprovider.search.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.search.SearchWord;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot words kept from the last answer, under their kind ("searchHot"), for a tab that is
 * offline. loadWords hands them to the callback on the main thread.
 */
public class SearchWordsLoader {
    private static SearchWordsLoader instance;

    public static synchronized SearchWordsLoader getInstance() {
        if (instance == null) {
            instance = new SearchWordsLoader();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return BrothersApplication.sApplication.getSharedPreferences("search_words", Context.MODE_PRIVATE);
    }

    static void save(String kind, List<SearchWord> words) {
        JSONArray array = new JSONArray();
        try {
            for (SearchWord w : words) {
                array.put(new JSONObject().put("word", w.name).put("type", w.type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs().edit().putString(kind, array.toString()).apply();
    }

    /** sign 2: the kept words of the kind. */
    public static void loadWords(String historyKey, int sign, String kind, final FlowTextViewCallback callback) {
        final List<SearchWord> words = new ArrayList<SearchWord>();
        if (sign == 2) {
            try {
                JSONArray array = new JSONArray(prefs().getString(kind, "[]"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    words.add(new SearchWord(o.getString("word"), o.optInt("type", -1)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onWordsLoaded(words);
            }
        });
    }
}
