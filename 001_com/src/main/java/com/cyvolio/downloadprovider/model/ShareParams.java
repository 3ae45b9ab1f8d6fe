package com.cyvolio.downloadprovider.model;

/**
 * Where a new task came from, handed with it to the task creation: the source type (2 the browser,
 * 3 an app page, 6 a search result, 23 the resource box's recommended apps), the page or file url,
 * and the referring page.
 */
public class ShareParams {
    public int type;
    public String url;
    public String refUrl;
    public String title;

    public ShareParams(int type, String url, String refUrl) {
        this.type = type;
        this.url = url;
        this.refUrl = refUrl;
    }
}
