package com.cyvolio.downloadprovider.vod.info;

/** A video to play: its name, size, content id, link, where it comes from and its format. */
public class VodPlayInfo {
    public String title;
    public long fileSize;
    public String cid;
    public String url;
    public VodSourceType sourceType;
    public VodFormat format;
}
