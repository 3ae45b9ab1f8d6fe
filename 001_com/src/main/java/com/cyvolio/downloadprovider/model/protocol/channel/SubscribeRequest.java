package com.cyvolio.downloadprovider.model.protocol.channel;

import android.os.Handler;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Subscribes the signed-in user to a channel, or cancels the subscription when the channel is
 * subscribed (subscribeState 1), at the channel server. The channel's state follows the answer;
 * the handler gets MSG_SUBSCRIBE_RESULT (arg1 1: subscribed, 0: failed) or MSG_CANCEL_RESULT
 * (arg1 0: cancelled, 1: failed).
 */
public class SubscribeRequest {
    public static final int MSG_SUBSCRIBE_RESULT = 2020;
    public static final int MSG_CANCEL_RESULT = 2021;
    static final String URL_SUBSCRIBE = "http://m.channel.example/cgi-bin/subscribe?userid=%d&id=%s&op=%s";

    private final Handler handler;
    private final ChannelInfo channel;

    public SubscribeRequest(Handler handler, ChannelInfo channel) {
        this.handler = handler;
        this.channel = channel;
    }

    public void send() {
        final boolean cancel = channel.subscribeState == 1;
        final String url = String.format(URL_SUBSCRIBE, LoginHelper.getInstance().getUserId(),
                URLEncoder.encode(channel.id), cancel ? "cancel" : "add");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done;
                try {
                    done = new JSONObject(ChannelRequest.get(url)).optInt("result", -1) == 0;
                } catch (Exception e) {
                    done = false;
                }
                if (done) {
                    channel.subscribeState = cancel ? 0 : 1;
                }
                if (cancel) {
                    handler.obtainMessage(MSG_CANCEL_RESULT, done ? 0 : 1, 0).sendToTarget();
                } else {
                    handler.obtainMessage(MSG_SUBSCRIBE_RESULT, done ? 1 : 0, 0).sendToTarget();
                }
            }
        }).start();
    }
}
