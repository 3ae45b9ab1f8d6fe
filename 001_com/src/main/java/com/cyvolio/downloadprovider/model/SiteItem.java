package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;

/**
 * A site of the navigation grids: a stored SiteEntry (type 0 from the server's list, 1 added by
 * the user) that a grid can put into its edit state.
 */
public class SiteItem extends SiteEntry {
    private boolean editing;

    public SiteItem(String name, String iconUrl, String url, int type, int category, int recommended) {
        super(name, iconUrl, url, null, type, recommended);
        this.category = category;
    }

    SiteItem(SiteEntry entry) {
        this(entry.name, entry.iconUrl, entry.url, entry.type, entry.category, entry.recommended);
        this.id = entry.id;
        this.description = entry.description;
    }

    public ContentValues getRecord() {
        return toRecord();
    }

    public ContentValues getSiteData() {
        return toRecord();
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }
}
