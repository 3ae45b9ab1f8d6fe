package com.cyvolio.downloadprovider.app;

/** One app that RecommendAppManager recommends for a file format: its name, package link, icon, size and words. */
public class AppInfo {
    public String title;
    public String url;
    public String iconUrl;
    public String size;
    public String description;
}
