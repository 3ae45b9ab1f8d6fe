package com.cyvolio.downloadprovider.model;

/** DownloadTaskParams under the name the cloud and offline lists use; from is its type (the entry's number). */
public class TaskCreateInfo extends DownloadTaskParams {
    public final int from;

    public TaskCreateInfo(int from, String url, String refUrl) {
        super(from, url, refUrl);
        this.from = from;
    }
}
