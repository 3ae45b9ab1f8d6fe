package com.cyvolio.downloadprovider.model;

/**
 * A stored site as the resource box's search list shows it: id (the row id as text; "-1" and "-2"
 * are the list's own placeholder rows), name and url.
 */
public class SiteListEntry {
    public String id;
    public String name;
    public String url;
    public String iconUrl;

    public SiteListEntry(String id, String name) {
        this.id = id;
        this.name = name;
    }

    SiteListEntry(SiteEntry entry) {
        this(String.valueOf(entry.id), entry.name);
        this.url = entry.url;
        this.iconUrl = entry.iconUrl;
    }
}
