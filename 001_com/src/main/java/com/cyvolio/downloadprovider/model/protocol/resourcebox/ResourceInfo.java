package com.cyvolio.downloadprovider.model.protocol.resourcebox;

/** A site of the resource box's "my sites" grid: the stored row id as text, title, url and icon. */
public class ResourceInfo {
    public String id;
    public String title;
    public String url;
    public String iconUrl;
}
