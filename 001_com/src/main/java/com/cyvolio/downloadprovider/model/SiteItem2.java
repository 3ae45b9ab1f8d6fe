package com.cyvolio.downloadprovider.model;

/** SiteEntry2 under the name ResourceBoxActivity reads it by. */
public class SiteItem2 extends SiteEntry2 {
    public SiteItem2(String id, String name) {
        super(id, name);
    }

    SiteItem2(SiteEntry entry) {
        super(entry);
    }
}
