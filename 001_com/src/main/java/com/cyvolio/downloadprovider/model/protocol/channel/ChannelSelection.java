package com.cyvolio.downloadprovider.model.protocol.channel;

import java.util.List;

/** A selection group of a channel's filter: its id (the request key), title and tags. */
public class ChannelSelection {
    public String id;
    public String title;
    public List<ChannelItem> items;
}
