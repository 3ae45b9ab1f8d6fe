package com.cyvolio.downloadprovider.model.protocol.channel;

import java.io.Serializable;
import java.util.List;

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
    public List<FilterGroup> filterGroups;

    /** The category code of a channel number (as the channel list is asked by), else "". */
    public static String getChannelName(int channel) {
        switch (channel) {
            case 2:
                return "all_mv";
            case 4:
                return "all_movie";
            case 5:
                return "all_teleplay";
            case 7:
                return "all_book";
            case 9:
                return "all_short_video";
            case 20:
                return "all_anime";
            case 30:
                return "all_variety";
            default:
                return "";
        }
    }

    /** A channel whose subscribe button is hidden can't be subscribed. */
    public boolean isSubscribeDisabled() {
        return hideSubscribe;
    }
}
