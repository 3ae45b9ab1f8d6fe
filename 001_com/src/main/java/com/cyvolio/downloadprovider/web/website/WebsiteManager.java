package com.cyvolio.downloadprovider.web.website;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.web.website.model.WebsiteItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The websites the user collected and visited, newest first, kept in the preferences file
 * "websites". A site is kept once per type: visiting it again moves it to the top.
 */
public class WebsiteManager {
    static final String PREFS = "websites";
    static final String KEY = "list";

    private static WebsiteManager sInstance;

    public static synchronized WebsiteManager getInstance() {
        if (sInstance == null) {
            sInstance = new WebsiteManager();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return BrothersApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The newest sites, at most limit ("500") of them. */
    public synchronized List<WebsiteItem> getWebsites(String limit) {
        int max = Integer.MAX_VALUE;
        try {
            max = Integer.parseInt(limit);
        } catch (NumberFormatException e) {
            // no limit
        }
        List<WebsiteItem> items = new ArrayList<WebsiteItem>();
        try {
            JSONArray array = new JSONArray(prefs().getString(KEY, "[]"));
            for (int i = 0; i < array.length() && items.size() < max; i++) {
                JSONObject o = array.getJSONObject(i);
                WebsiteItem item = new WebsiteItem();
                item.url = o.optString("url");
                item.title = o.optString("title");
                item.time = o.optLong("time");
                item.type = o.optInt("type");
                items.add(item);
            }
        } catch (JSONException e) {
            // a broken list reads as empty
        }
        return items;
    }

    /** Records a visit (WebsiteItem.TYPE_VISITED) or a collection (TYPE_COLLECTED) of the site now. */
    public synchronized void addWebsite(String url, String title, int type) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        try {
            JSONArray old = new JSONArray(prefs().getString(KEY, "[]"));
            JSONArray list = new JSONArray();
            list.put(new JSONObject().put("url", url).put("title", TextUtils.isEmpty(title) ? url : title)
                    .put("time", System.currentTimeMillis()).put("type", type));
            for (int i = 0; i < old.length() && list.length() < 500; i++) {
                JSONObject o = old.getJSONObject(i);
                if (!(url.equals(o.optString("url")) && type == o.optInt("type"))) {
                    list.put(o);
                }
            }
            prefs().edit().putString(KEY, list.toString()).apply();
        } catch (JSONException e) {
            // not stored
        }
    }
}
