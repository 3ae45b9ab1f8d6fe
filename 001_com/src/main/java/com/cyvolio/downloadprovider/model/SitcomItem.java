package com.cyvolio.downloadprovider.model;

import org.json.JSONObject;

/** A series the user follows, as the user center lists it: its id, title, page and whether it has new episodes. */
public class SitcomItem {
    public String id;
    public String title;
    public String url;
    public boolean updated;

    public static SitcomItem fromJson(JSONObject json) {
        SitcomItem item = new SitcomItem();
        item.id = json.optString("id");
        item.title = json.optString("title");
        item.url = json.optString("url");
        item.updated = json.optBoolean("updated");
        return item;
    }
}
