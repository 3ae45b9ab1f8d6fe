package com.cyvolio.downloadprovider.model;

import org.json.JSONObject;

/**
 * A site the user keeps in the user center: its address, title, kind (for the statistics) and
 * state (0: kept on this phone only, not yet at the server).
 */
public class WebsiteItem {
    public String url;
    public String title;
    public String type;
    public int state;

    public static WebsiteItem fromJson(JSONObject json) {
        WebsiteItem item = new WebsiteItem();
        item.url = json.optString("url");
        item.title = json.optString("title");
        item.type = json.optString("type");
        item.state = json.optInt("state", 1);
        return item;
    }

    public String getReportType() {
        return type;
    }
}
