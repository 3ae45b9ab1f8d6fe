package com.cyvolio.downloadprovider.publiser.common;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.publiser.visitors.VisitorInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A user's visitor count from the publisher server; asking also records the signed-in user's visit. */
public final class VisitorNetworkHelper {
    private static VisitorNetworkHelper instance;

    public interface CountCallback {
        void onVisitorCount(int count);
    }

    /** A page of visitors and the offset of the next page; offset -1 and a null list when it failed. */
    public interface VisitorListCallback {
        void onVisitorsLoaded(int offset, List list);

        void onLoadError(int errorCode);
    }

    public static synchronized VisitorNetworkHelper getInstance() {
        if (instance == null) {
            instance = new VisitorNetworkHelper();
        }
        return instance;
    }

    public void requestVisitorCount(final long userId, final CountCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int count;
                try {
                    count = new JSONObject(PhotoPublisher.request("GET", PublisherInfoLoader.SERVER + "/user/visit?userid=" + userId
                            + "&visitor=" + LoginHelper.getInstance().getUserId(), null)).optInt("visitor_count", -1);
                } catch (Exception e) {
                    count = -1;
                }
                final int result = count;
                if (result >= 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onVisitorCount(result);
                        }
                    });
                }
            }
        }, "VisitorNetworkHelper").start();
    }

    /** A user's visitors, newest first, from offset on (size at most). */
    public void requestVisitors(final long userId, final int offset, final int size, final VisitorListCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<VisitorInfo> list = null;
                int next = -1;
                try {
                    JSONObject answer = new JSONObject(PhotoPublisher.request("GET", PublisherInfoLoader.SERVER
                            + "/user/visitors?userid=" + userId + "&offset=" + offset + "&size=" + size, null));
                    JSONArray visitors = answer.getJSONArray("visitors");
                    list = new ArrayList<VisitorInfo>();
                    for (int i = 0; i < visitors.length(); i++) {
                        list.add(VisitorInfo.fromJson(visitors.getJSONObject(i)));
                    }
                    next = answer.optInt("offset", offset + list.size());
                } catch (Exception e) {
                    list = null;
                }
                final List<VisitorInfo> result = list;
                final int nextOffset = next;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onVisitorsLoaded(nextOffset, result);
                    }
                });
            }
        }, "VisitorNetworkHelper").start();
    }
}
