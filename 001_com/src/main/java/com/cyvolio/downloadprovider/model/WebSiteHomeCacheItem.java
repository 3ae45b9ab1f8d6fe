/*
 * Carries one cached home-page site entry (logo URL, title, count, type and modify time) and maps
 * it to a ContentValues row. The public constants give the column names for both writing and
 * reading. The id can be read and set, but toContentValues leaves it out, so rows built from it
 * carry no _id.
 */
package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;

import java.io.Serializable;

public class WebSiteHomeCacheItem implements Serializable {
    /**
     * These column names are shared with code that reads or writes the table. WEBSITEHOMEURL maps
     * to the logoUrl column, not to a column named url.
     */
    public static final String WEBSITEHOMECOUNT = "count";
    public static final String WEBSITEHOMEID = "_id";
    public static final String WEBSITEHOMETIME = "time";
    public static final String WEBSITEHOMETITLE = "title";
    public static final String WEBSITEHOMETYPE = "type";
    public static final String WEBSITEHOMEURL = "logoUrl";
    private int count;
    private int id;
    private String logoUrl;
    private int modifyTime;
    private String title;
    private int type;

    public WebSiteHomeCacheItem() {
    }

    public WebSiteHomeCacheItem(int id, String logoUrl, String title, int count, int type, int modifyTime) {
        this.id = id;
        this.logoUrl = logoUrl;
        this.title = title;
        this.count = count;
        this.type = type;
        this.modifyTime = modifyTime;
    }

    public int getCount() {
        return this.count;
    }

    public int getID() {
        return this.id;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public int getModifyTime() {
        return this.modifyTime;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setID(int id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Builds a new map on each call with five keys. Every int is boxed, so the count, type and
     * time columns receive integer values.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(WEBSITEHOMEURL, this.logoUrl);
        values.put(WEBSITEHOMETITLE, this.title);
        values.put(WEBSITEHOMECOUNT, Integer.valueOf(this.count));
        values.put(WEBSITEHOMETYPE, Integer.valueOf(this.type));
        values.put(WEBSITEHOMETIME, Integer.valueOf(this.modifyTime));
        return values;
    }
}
