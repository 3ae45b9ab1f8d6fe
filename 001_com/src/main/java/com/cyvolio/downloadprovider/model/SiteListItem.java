package com.cyvolio.downloadprovider.model;

/** SiteListEntry under the name ResourceBoxActivity reads it by. */
public class SiteListItem extends SiteListEntry {
    public SiteListItem(String id, String name) {
        super(id, name);
    }

    SiteListItem(SiteEntry entry) {
        super(entry);
    }
}
