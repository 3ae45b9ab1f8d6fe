package com.cyvolio.downloadprovider.model;

import com.cyvolio.downloadprovider.model.protocol.channel.ChannelInfo;
import com.cyvolio.downloadprovider.model.protocol.channel.ChannelListRequest;

import org.json.JSONObject;

/** A channel the user subscribed to, as the user center lists it: its id, title and the channel. */
public class ChannelItem {
    public String id;
    public String title;
    public ChannelInfo channel;

    public static ChannelItem fromJson(JSONObject json) {
        ChannelItem item = new ChannelItem();
        item.id = json.optString("id");
        item.title = json.optString("title");
        JSONObject channel = json.optJSONObject("channel");
        if (channel != null) {
            item.channel = ChannelListRequest.parse(channel);
            item.channel.subscribeState = 1;
        }
        return item;
    }

    /** The channel's kind, for the statistics. */
    public String getReportType() {
        return channel == null ? "" : String.valueOf(channel.channelType);
    }

    public ChannelInfo toChannel() {
        return channel;
    }
}
