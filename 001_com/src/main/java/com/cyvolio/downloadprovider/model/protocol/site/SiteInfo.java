package com.cyvolio.downloadprovider.model.protocol.site;

/** A site of the resource box's grid: the stored row id as text, name, url and icon. */
public class SiteInfo {
    public String id;
    public String name;
    public String url;
    public String iconUrl;
}
