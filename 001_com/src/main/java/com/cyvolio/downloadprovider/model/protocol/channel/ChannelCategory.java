package com.cyvolio.downloadprovider.model.protocol.channel;

/** A category of a channel's page (its id is the page request's category). */
public class ChannelCategory {
    public String id;
    public String name;
}
