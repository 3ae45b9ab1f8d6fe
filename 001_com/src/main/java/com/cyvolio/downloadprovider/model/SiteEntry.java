package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;

/** One stored site of SiteDatabase. */
public class SiteEntry {
    int id = -1;
    String name;
    String iconUrl;
    String url;
    String description;
    int type;
    int recommended;
    int category;

    public SiteEntry(String name, String iconUrl, String url, String description, int type, int recommended) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
        this.description = description;
        this.type = type;
        this.recommended = recommended;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    /** The row SiteDatabase.addSite stores. */
    public ContentValues toRecord() {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("icon_url", iconUrl);
        values.put("url", url);
        values.put("description", description);
        values.put("type", type);
        values.put("recommended", recommended);
        values.put("category", category);
        return values;
    }
}
