package com.cyvolio.downloadprovider.model.protocol.channel;

import android.os.Handler;

import com.cyvolio.downloadprovider.frame.entertainment.ChannelManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the channel server for its channels (with the signed-in user's subscriptions) and keeps
 * them in ChannelManager; then tells the handler, if one is given, MSG_LOADED or MSG_FAILED.
 */
public class ChannelListRequest {
    public static final int MSG_LOADED = 2010;
    public static final int MSG_FAILED = 2011;
    static final String URL_CHANNELS = "http://m.channel.example/cgi-bin/channels?userid=%d";

    private final Handler handler;

    public ChannelListRequest(Handler handler) {
        this.handler = handler;
    }

    public void send() {
        final String url = String.format(URL_CHANNELS, LoginHelper.getInstance().getUserId());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
                try {
                    JSONArray list = new JSONObject(ChannelRequest.get(url)).getJSONArray("channels");
                    for (int i = 0; i < list.length(); i++) {
                        channels.add(parse(list.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    channels = null;
                }
                if (channels != null) {
                    ChannelManager.getInstance().setChannels(channels);
                }
                if (handler != null) {
                    handler.obtainMessage(channels == null ? MSG_FAILED : MSG_LOADED).sendToTarget();
                }
            }
        }).start();
    }

    public static ChannelInfo parse(JSONObject json) {
        ChannelInfo channel = new ChannelInfo();
        channel.id = json.optString("id");
        channel.channelId = json.optString("channel_id", channel.id);
        channel.sourceId = json.optString("source_id", null);
        channel.title = json.optString("title");
        channel.defaultCategoryId = json.optString("default_category");
        channel.filterMode = json.optInt("filter_mode");
        channel.downloadable = json.optInt("downloadable");
        channel.channelType = json.optInt("type");
        channel.hideSubscribe = json.optBoolean("hide_subscribe");
        channel.subscribeState = json.optBoolean("subscribed") ? 1 : 0;
        return channel;
    }
}
