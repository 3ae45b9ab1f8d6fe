package com.cyvolio.downloadprovider.model.protocol.website;

/** A site of the server's site lists (recommended sites, a PC's history sites). */
public class SiteInfo {
    public String id;
    public String name;
    public String logo;
    public String url;
    public String description;
    public int category;
    public int downloadCount;
    public boolean recommended;

    /** Two entries are the same site when their urls are equal (case-sensitive). */
    public boolean isSameSite(SiteInfo other) {
        return other != null && url != null && url.equals(other.url);
    }
}
