package com.cyvolio.downloadprovider.vod.protocol;

/** What the player needs to play one video. */
public class VodPlayParam {
    public String name;
    public String cid;
    public String gcid;
    public long fileSize;
    public String url;
    public StreamType streamType;
    public VideoFormat videoFormat;
}
