package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;

/** A page the browser showed: its title and address, as a row of the browse history. */
public class WebsiteInfo {
    public String title;
    public String url;

    public ContentValues toRecord() {
        ContentValues values = new ContentValues();
        values.put(HistoryStore.COLUMN_TITLE, title);
        values.put(HistoryStore.COLUMN_URL, url);
        values.put(HistoryStore.COLUMN_TIME, System.currentTimeMillis());
        return values;
    }
}
