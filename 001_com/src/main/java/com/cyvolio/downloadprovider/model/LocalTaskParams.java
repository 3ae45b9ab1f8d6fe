package com.cyvolio.downloadprovider.model;

/**
 * Where a task made on the phone came from: its source code (17: a cooperation offer), its link
 * and what its reports add (the counted download address, the source's extra info).
 */
public class LocalTaskParams {
    public int from;
    public String url;
    public Object data;
    public String downloadUrl;
    public String extraInfo;

    public LocalTaskParams(int from, String url, Object data) {
        this.from = from;
        this.url = url;
        this.data = data;
        this.downloadUrl = url;
    }
}
