package com.cyvolio.downloadprovider.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The white list arrived for a page that asked to show the collect dialog: it is kept in the
 * memory cache, and the dialog is offered for the page's site on the main thread.
 */
class CollectUrlQueryListener implements BrowserUrlCollectClient.OnFinishGetWhiteListCallback {
    private final Context context;
    private final String url;
    private final String refUrl;

    CollectUrlQueryListener(BrowserUrlCollectUtil util, Context context, String url, String refUrl) {
        this.context = context;
        this.url = url;
        this.refUrl = refUrl;
    }

    @Override
    public void onFinishGetWhiteList(int code, String body) {
        if (code != 0 || body == null) {
            return;
        }
        final List<DomainEntry> list;
        try {
            list = BrowserUrlCollectUtil.parseDomainList(new JSONObject(body));
        } catch (JSONException e) {
            return;
        }
        BrowserUrlCollectHelper.getInstance().saveBrowserCollectListJsonToMemoryCache(list);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BrowserUrlCollectUtil.startCollectActivity(context, BrowserUrlCollectUtil.matchCollectInfo(list, url, refUrl));
            }
        });
    }
}
