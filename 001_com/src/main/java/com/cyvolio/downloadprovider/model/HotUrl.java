package com.cyvolio.downloadprovider.model;

/** A site of the hot download sites list: its name and address (a SiteHistory row). */
public class HotUrl extends SiteHistory {
    public HotUrl(String sitename, String urlAddr) {
        super(sitename, urlAddr);
    }
}
