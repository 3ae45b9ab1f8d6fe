package com.cyvolio.downloadprovider.model.protocol.website;

/** A site of an add-site category page. */
public class ResourceInfo {
    public String id;
    public String name;
    public String iconUrl;
    public String url;
    public String description;
    public int downloadCount;
    public boolean recommended;

    /** Two entries are the same site when their urls are equal (case-sensitive). */
    public boolean isSameSite(ResourceInfo other) {
        return other != null && url != null && url.equals(other.url);
    }
}
