package com.cyvolio.fileexplorer.apptag;

/** An app that left tagged files, and how many. */
public class AppTagInfo {
    public final String appName;
    public final int count;

    public AppTagInfo(String appName, int count) {
        this.appName = appName;
        this.count = count;
    }
}
