package com.cyvolio.downloadprovider.model.protocol.resource;

/** A site the metro home's resources tile shows: its name, url, icon and category (-1 to 5). */
public class ResourceInfo {
    public String id;
    public String name;
    public String url;
    public String iconUrl;
    public int category;
}
