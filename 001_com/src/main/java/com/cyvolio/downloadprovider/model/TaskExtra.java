package com.cyvolio.downloadprovider.model;

/** What a new task is made with besides its link: where it came from and the page that led to it. */
public class TaskExtra {
    public final int from;
    public final String refUrl;
    public final String info;

    public TaskExtra(int from, String refUrl, String info) {
        this.from = from;
        this.refUrl = refUrl;
        this.info = info;
    }
}
