package com.cyvolio.downloadprovider.download.create;

import com.cyvolio.downloadprovider.model.DownloadTaskParams;

/** Where a new task comes from: the kind of request (from), its link and page, and the name and source to show. */
public class TaskCreateInfo extends DownloadTaskParams {
    public final int from;
    public String displayName;
    public String sourceWebsite;
    public String sourcePage;
    public String sourceTab;
    public String sourceExtra;
    public String source;

    public TaskCreateInfo(int from, String url, String refUrl) {
        super(from, url, refUrl);
        this.from = from;
    }
}
