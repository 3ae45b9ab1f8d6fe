package com.cyvolio.downloadprovider.model.protocol.channel;

/** A game of the game channel: its name, icon, the link its package downloads from and its page. */
public class ChannelApp {
    public String name;
    public String iconUrl;
    public String downloadUrl;
    public String refUrl;
}
