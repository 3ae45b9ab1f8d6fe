package com.cyvolio.downloadprovider.model;

/** Where a new download task came from (from: the entry's number), with its link and referrer. */
public class TaskCreateInfo {
    public final int from;
    public final String url;
    public final String refUrl;

    public TaskCreateInfo(int from, String url, String refUrl) {
        this.from = from;
        this.url = url;
        this.refUrl = refUrl;
    }
}
