package com.cyvolio.downloadprovider.model.protocol.channel;

/** A video of a channel page: title, a line of information, cover, its page and download link. */
public class ChannelVideo {
    public String title;
    public String info;
    public String coverUrl;
    public String pageUrl;
    public String downloadUrl;
}
