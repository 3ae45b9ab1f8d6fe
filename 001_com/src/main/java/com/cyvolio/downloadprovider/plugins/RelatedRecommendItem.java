/*
 * Serializable value object for one recommended resource: title, poster image URL, target URL,
 * resource type code and refresh timestamp, set through the constructor and read through getters.
 */
package com.cyvolio.downloadprovider.plugins;

import java.io.Serializable;

public class RelatedRecommendItem implements Serializable {
    private String posterUrl;
    private long refreshTime;
    private int resType;
    private String title;
    private String url;

    /**
     * Arguments come in the order title, poster URL, URL, type, refresh time, which differs from
     * the field order above, so positional calls must follow this signature.
     */
    public RelatedRecommendItem(String title, String posterUrl, String url, int resType, long refreshTime) {
        this.title = title;
        this.posterUrl = posterUrl;
        this.url = url;
        this.resType = resType;
        this.refreshTime = refreshTime;
    }

    public String getTitle() {
        return this.title;
    }

    public String getPosterUrl() {
        return this.posterUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public int getResType() {
        return this.resType;
    }

    /**
     * Type and refresh time have no setters, so only title, poster URL and URL can change after
     * construction.
     */
    public long getRefreshTime() {
        return this.refreshTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
