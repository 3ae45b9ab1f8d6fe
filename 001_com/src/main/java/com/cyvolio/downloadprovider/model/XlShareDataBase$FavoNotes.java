/*
 * Row model for the favorites table. name and url go into ContentValues, while id is not written
 * and is set by the readers in XlShareDataBase.
 */
package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;

public class XlShareDataBase$FavoNotes {
    public static final String NAME = "name";
    public static final String TABLE_NAME = "favorites";
    public static final String URL = "url";
    public static final String _ID = "_id";
    public int id;
    public String name;

    public String url;

    public XlShareDataBase$FavoNotes(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public XlShareDataBase$FavoNotes() {

    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The literal "name" is the same value as the NAME constant.
        values.put("name", this.name);
        values.put(URL, this.url);
        return values;
    }
}
