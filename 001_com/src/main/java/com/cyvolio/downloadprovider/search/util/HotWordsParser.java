package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.search.SearchWord;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The hot words answer {"words": [{word, word_type}]} as a list of SearchWord. */
public class HotWordsParser extends BpJSONParser {
    @Override
    public Object parseJson(JSONObject json) {
        List<SearchWord> words = new ArrayList<SearchWord>();
        JSONArray array = json.optJSONArray("words");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && o.optString("word").length() > 0) {
                words.add(new SearchWord(o.optString("word"), o.optInt("word_type", -1)));
            }
        }
        return words;
    }
}
