package com.cyvolio.downloadprovider.download.engine.report;

/** Where a new task came from, for the create reports: the origin ("collect/detailPage"), its link and an extra. */
public class TaskStatInfo {
    public final String from;
    public final String url;
    public final String extra;

    public TaskStatInfo(String from, String url, String extra) {
        this.from = from;
        this.url = url;
        this.extra = extra;
    }
}
