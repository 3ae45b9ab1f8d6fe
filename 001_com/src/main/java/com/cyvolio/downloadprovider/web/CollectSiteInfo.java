package com.cyvolio.downloadprovider.web;

/** The site a browsed page belongs to, as offered for collecting: its address and title. */
public class CollectSiteInfo {
    public final String hostUrlName;
    public final String domainTitleName;

    public CollectSiteInfo(String hostUrlName, String domainTitleName) {
        this.hostUrlName = hostUrlName;
        this.domainTitleName = domainTitleName;
    }
}
