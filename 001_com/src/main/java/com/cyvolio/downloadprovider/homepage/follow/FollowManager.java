package com.cyvolio.downloadprovider.homepage.follow;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeedItem;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import com.cyvolio.downloadprovider.member.payment.query.PaymentQuery;
import com.cyvolio.downloadprovider.publiser.campaign.data.CampaignItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Whom the signed-in user follows: following and unfollowing go to the follow server; a change
 * is kept here, told to FollowChangeNotifier's listeners and broadcast ("new_follow",
 * "cancel_follow", with "uid"). Callbacks come on the main thread.
 */
public final class FollowManager {
    public static final String SERVER = "http://follow.example/follow";

    public interface FollowCallback {
        void onFollowResult(boolean success, long userId);
    }

    private static FollowManager instance;
    private final Set<Long> following = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }
        return instance;
    }

    public synchronized boolean isFollowing(long userId) {
        return following.contains(userId);
    }

    public void follow(long userId, FollowCallback callback) {
        change(userId, true, callback);
    }

    /** reportFrom and notify as the pages pass them; every follow is told and broadcast. */
    public void follow(long userId, boolean reportFrom, boolean notify, FollowCallback callback) {
        change(userId, true, callback);
    }

    public void unfollow(long userId, FollowCallback callback) {
        change(userId, false, callback);
    }

    private void change(final long userId, final boolean follow, final FollowCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    JSONObject body = new JSONObject().put("userid", LoginHelper.getInstance().getUserId()).put("target", userId);
                    ok = new JSONObject(PhotoPublisher.request("POST", SERVER + (follow ? "/add" : "/remove"), body.toString()))
                            .optInt("result", -1) == 0;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            synchronized (FollowManager.this) {
                                if (follow) {
                                    following.add(userId);
                                } else {
                                    following.remove(userId);
                                }
                            }
                            FollowChangeNotifier.getInstance().notifyFollowChanged(userId, follow);
                            LocalBroadcastManager.getInstance(BrothersApplication.getApplicationInstance())
                                    .sendBroadcast(new Intent(follow ? "new_follow" : "cancel_follow").putExtra("uid", userId));
                        }
                        if (callback != null) {
                            callback.onFollowResult(success, userId);
                        }
                    }
                });
            }
        }, "FollowManager").start();
    }

    /** The topics of a tab ("hot": the topic server's chosen ones), as CampaignItems, on the main thread. */
    public void queryTopics(String tab, PaymentQuery.PaymentQueryCallback callback) {
        queryList(SERVER + "/topic/list?tab=" + tab + "&userid=" + LoginHelper.getInstance().getUserId(), "topics", callback);
    }

    /** The topics a user follows (-1: the signed-in user), 20 from offset on. */
    public void queryFollowTopics(long uid, int offset, PaymentQuery.PaymentQueryCallback callback) {
        long user = uid == -1 ? LoginHelper.getInstance().getUserId() : uid;
        queryList(SERVER + "/topic/following?userid=" + user + "&offset=" + offset + "&size=20", "topics", callback);
    }

    /** The video posts of the users the signed-in user follows, newest first, 20 from offset on, as FollowFeedItems. */
    public void queryFollowFeed(int offset, PaymentQuery.PaymentQueryCallback callback) {
        queryList(SERVER + "/feed?userid=" + LoginHelper.getInstance().getUserId() + "&offset=" + offset + "&size=20", "videos", callback);
    }

    /** The answer's list under key ("topics": CampaignItems, "videos": FollowFeedItems), on the main thread. */
    private void queryList(final String url, final String key, final PaymentQuery.PaymentQueryCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Object> items = null;
                String error = null;
                try {
                    JSONArray list = new JSONObject(PhotoPublisher.request("GET", url, null)).getJSONArray(key);
                    items = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject json = list.getJSONObject(i);
                        items.add("videos".equals(key) ? FollowFeedItem.fromJson(json) : CampaignItem.fromJson(json));
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final List<Object> result = items;
                final String failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(failure);
                        }
                    }
                });
            }
        }, "FollowManager").start();
    }
}
