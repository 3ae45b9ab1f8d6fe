package com.cyvolio.downloadprovider.publiser.common;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONObject;

/** A user's visitor count from the publisher server; asking also records the signed-in user's visit. */
public final class VisitorNetworkHelper {
    private static VisitorNetworkHelper instance;

    public interface CountCallback {
        void onVisitorCount(int count);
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
}
