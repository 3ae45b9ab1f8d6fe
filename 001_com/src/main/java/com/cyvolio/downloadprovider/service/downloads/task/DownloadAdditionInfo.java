package com.cyvolio.downloadprovider.service.downloads.task;

/** What a task made from a cooperation offer carries: the app's shown name and package. */
public class DownloadAdditionInfo {
    public String displayName;
    public String packageName;
    public boolean isCooperation;
}
