package com.cyvolio.downloadprovider.model;

/** A site visited in the browser: its title and address. */
public class WebsiteRecord {
    public final String title;
    public final String url;

    public WebsiteRecord(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
