package com.cyvolio.downloadprovider.web.website.model;

/** A website as the collection cards show it: its address and title. */
public class WebsiteInfo {
    public String url;
    public String title;
}
