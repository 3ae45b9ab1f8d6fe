package com.cyvolio.downloadprovider.download.create;

/** Where a new task comes from: the kind of request (from), its link and page, and the name and source to show. */
public class TaskCreateInfo {
    public final int from;
    public final String url;
    public final String refUrl;
    public String displayName;
    public String sourceWebsite;
    public String sourcePage;
    public String sourceTab;
    public String sourceExtra;

    public TaskCreateInfo(int from, String url, String refUrl) {
        this.from = from;
        this.url = url;
        this.refUrl = refUrl;
    }
}
