package com.cyvolio.downloadprovider.publiser.campaign.data;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Follows and unfollows topics on the follow server; the topic pages listening hear each change. */
public final class TopicManager {
    private static TopicManager instance;
    public final List<TopicFollowListener> followListeners = new ArrayList<TopicFollowListener>();

    public static synchronized TopicManager getInstance() {
        if (instance == null) {
            instance = new TopicManager();
        }
        return instance;
    }

    /** The item's followed state and count change once the server took it. */
    public void follow(final CampaignItem item, final boolean follow) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    JSONObject body = new JSONObject().put("userid", LoginHelper.getInstance().getUserId()).put("topic", item.id);
                    ok = new JSONObject(PhotoPublisher.request("POST", FollowManager.SERVER + (follow ? "/topic/add" : "/topic/remove"),
                            body.toString())).optInt("result", -1) == 0;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean done = ok;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            item.followed = follow;
                            item.followCount += follow ? 1 : -1;
                            for (TopicFollowListener l : new ArrayList<TopicFollowListener>(followListeners)) {
                                l.onFollowChanged();
                            }
                        }
                    }
                });
            }
        }, "TopicManager").start();
    }
}
