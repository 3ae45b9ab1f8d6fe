package com.cyvolio.downloadprovider.frame.advertisement.core;

/** One own ad as the ad cache holds it: where it shows and where it leads. */
public class AdItem {
    public String adId;
    public String title;
    public String url;
    public String downloadUrl;
    /** "0" none, "1" detail page, "2" third-party page, "3" download, else sniffing. */
    public String jumpType;
    /** The ad position key, e.g. "android_download_funplay_1". */
    public String positionKey;
}
