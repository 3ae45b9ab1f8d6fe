/*
 * Converts between GuessLikeItem lists and the JSON shape with a list array and a show_num count.
 * It serves both as the BpDataLoader parser for server responses and as the writer and reader of
 * the copy GuessLikeBox caches in settings. createJson and parseJson share the key constants, so a
 * key change affects both directions.
 */
package com.cyvolio.downloadprovider.model.protocol.entertainment;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.guesslike.GuessLikeItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuessLikeParser extends BpJSONParser{
    public static final String LIST = "list";
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String TIP = "tip";
    public static final String IMAGE_URL = "image_url";
    public static final String DETAIL = "detail";
    public static final String URL = "url";
    public static final String PACKAGE_NAME = "package_name";
    public static final String SHOW_NUM = "show_num";
    public static final String TAG = GuessLikeParser.class.getSimpleName();
    public GuessLikeParser() {}

    /**
     * Returns null for a null or empty list. show_num is set to the list length and each item's
     * tip is not written, so after a round trip every mShowNum equals the list length and mTip is
     * null.
     */
    public JSONObject createJson(List<GuessLikeItem> list) throws JSONException { //创建jsonobject
        JSONObject content = null;
        if (list != null && list.size() != 0) {
            int len = list.size();
            JSONArray array = new JSONArray();
            for (int i = 0; i < len; i++) {
                GuessLikeItem item = list.get(i);
                JSONObject obj = new JSONObject();
                obj.put(ID, item.id);
                obj.put(TITLE, item.mTitle);
                obj.put(IMAGE_URL, item.imageUrl);
                obj.put(DETAIL, item.mDetail);
                obj.put(URL, item.mUrl);
                obj.put(PACKAGE_NAME, item.mPackageName);
                array.put(obj);
            }
            content = new JSONObject();
            content.put(LIST, array);
            content.put(SHOW_NUM, len);
        }
        return content;
    }

    @Override
    public Object parseJson(JSONObject json) {
        // Always returns a list, never null; on any exception it keeps the items parsed so far and
        // sets mErrCode to 1000.
        List<GuessLikeItem> guess = new ArrayList<GuessLikeItem>();
        
        if (json != null) {
            try {
                int showNum = 0;

                /* 显示数量 */
                String showNumString = json.getString(SHOW_NUM);
                // A missing show_num throws before the loop, giving an empty list. An empty string
                // leaves showNum at 0, and non-numeric text throws and is caught below.
                if (!TextUtils.isEmpty(showNumString)) {
                    showNum = Integer.parseInt(showNumString);
                }

                JSONArray array = json.getJSONArray(LIST);
                int sz = array.length();
                for (int i = 0; i < sz; i++) {
                    GuessLikeItem item = new GuessLikeItem();
                    JSONObject obj = array.getJSONObject(i);
                    
                    // Every key is required: a missing field stops parsing at that item, so if the
                    // third item lacks url, only the first two are returned.
                    item.id = obj.getString(ID);
                    item.mTitle = obj.getString(TITLE);
                    item.imageUrl = obj.getString(IMAGE_URL);
                    item.mDetail = obj.getString(DETAIL);
                    item.mUrl = obj.getString(URL);
                    item.mPackageName = obj.getString(PACKAGE_NAME);
                    // Every item of one list carries the same list-wide show_num.
                    item.mShowNum = showNum;
                    
                    guess.add(item);
                }
            } catch (Exception e) {
                mErrCode = 1000;
            }
        }

        return guess;
    }
}
