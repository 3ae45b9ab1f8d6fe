package com.cyvolio.downloadprovider.publiser.common;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONObject;

/** Loads a publisher's page from the publisher server; the callback hears it (null on failure) on the main thread. */
public class PublisherInfoLoader {
    public static final String SERVER = "http://publisher.example";

    public interface Callback {
        void onPublisherInfo(PublisherInfo info);
    }

    public void load(final long userId, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PublisherInfo info;
                try {
                    info = PublisherInfo.parse(new JSONObject(PhotoPublisher.request("GET", SERVER + "/user/info?userid=" + userId
                            + "&viewer=" + LoginHelper.getInstance().getUserId(), null)));
                } catch (Exception e) {
                    info = null;
                }
                final PublisherInfo result = info;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPublisherInfo(result);
                    }
                });
            }
        }, "PublisherInfoLoader").start();
    }
}
