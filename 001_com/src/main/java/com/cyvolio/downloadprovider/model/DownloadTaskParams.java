package com.cyvolio.downloadprovider.model;

/** How a new download task was asked for: from where (type), its link and the page it came from. */
public class DownloadTaskParams {
    public int type;
    public String url;
    public String refUrl;
    public String name;
    public int extra;
    public int entryType;
    public int startFromCode;

    public DownloadTaskParams() {
    }

    public DownloadTaskParams(int type, String url, String refUrl) {
        this.type = type;
        this.url = url;
        this.refUrl = refUrl;
    }
}
