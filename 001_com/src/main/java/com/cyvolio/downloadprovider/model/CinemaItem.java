package com.cyvolio.downloadprovider.model;

import org.json.JSONObject;

/** A movie the user booked, as the user center lists it: its id, title and page. */
public class CinemaItem {
    public String id;
    public String title;
    public String url;

    public static CinemaItem fromJson(JSONObject json) {
        CinemaItem item = new CinemaItem();
        item.id = json.optString("id");
        item.title = json.optString("title");
        item.url = json.optString("url");
        return item;
    }
}
