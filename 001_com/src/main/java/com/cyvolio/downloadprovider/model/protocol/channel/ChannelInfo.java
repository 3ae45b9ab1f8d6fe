package com.cyvolio.downloadprovider.model.protocol.channel;

import java.io.Serializable;

/**
 * A channel of the channel server's list: its id, the ids its pages are asked with (channel,
 * source, default category), the title, whether it filters by type/area/year (filterMode 1),
 * whether its videos can be downloaded (downloadable 1) and the user's subscription (state 1).
 */
public class ChannelInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String channelId;
    public String sourceId;
    public String title;
    public String defaultCategoryId;
    public int filterMode;
    public int subscribeState;
    public int downloadable;
    public int channelType;
    public boolean hideSubscribe;

    /** A channel whose subscribe button is hidden can't be subscribed. */
    public boolean isSubscribeDisabled() {
        return hideSubscribe;
    }
}
