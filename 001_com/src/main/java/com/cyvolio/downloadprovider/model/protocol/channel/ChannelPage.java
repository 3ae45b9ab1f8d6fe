package com.cyvolio.downloadprovider.model.protocol.channel;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a channel as the channel server answers it: its number of pageCount, the channel's
 * categories, its filters (selection groups keyed type/area/year, their tags FilterItems) and its
 * videos (items, then extraItems). channelId is set by the screen that shows it.
 */
public class ChannelPage {
    public String channelId;
    public int page;
    public int pageCount;
    public List<ChannelCategory> categories = new ArrayList<ChannelCategory>();
    public List<ChannelSelection> filters = new ArrayList<ChannelSelection>();
    public List<ChannelVideo> items = new ArrayList<ChannelVideo>();
    public List<ChannelVideo> extraItems = new ArrayList<ChannelVideo>();
}
