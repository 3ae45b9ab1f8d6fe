package com.cyvolio.downloadprovider.frame.entertainment;

import com.cyvolio.downloadprovider.model.protocol.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/** The channel server's channels, once ChannelListRequest has loaded them. */
public class ChannelManager {
    private static final ChannelManager INSTANCE = new ChannelManager();

    private volatile List<ChannelInfo> channels;

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return channels != null;
    }

    public void setChannels(List<ChannelInfo> list) {
        channels = new ArrayList<ChannelInfo>(list);
    }

    public List<ChannelInfo> getChannels() {
        return channels == null ? new ArrayList<ChannelInfo>() : channels;
    }

    /** The loaded channel of this id, or null. */
    public ChannelInfo findChannel(String id) {
        for (ChannelInfo channel : getChannels()) {
            if (id != null && id.equals(channel.id)) {
                return channel;
            }
        }
        return null;
    }
}
