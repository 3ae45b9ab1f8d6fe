package com.cyvolio.downloadprovider.model.protocol.channel;

/** A group of a channel (the list's group picker): its id and name. */
public class ChannelGroup {
    public String id;
    public String name;
}
