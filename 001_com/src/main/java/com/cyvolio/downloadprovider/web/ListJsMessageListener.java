package com.cyvolio.downloadprovider.web;

import android.os.Message;

import com.cyvolio.downloadprovider.util.JsCallbackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** The list page's calls: a resource it hands over ({"url": ...}) opens in the browser. */
final class ListJsMessageListener implements JsCallbackHelper.MessageCallback {
    private final ListPageBrowserActivity activity;

    ListJsMessageListener(ListPageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing() || !(msg.obj instanceof String)) {
            return;
        }
        try {
            String url = new JSONObject((String) msg.obj).optString("url");
            if (!url.isEmpty()) {
                WebLauncher.openUrl(activity, url, BrowserFrom.unknow);
            }
        } catch (JSONException e) {
            // not a resource the page handed over
        }
    }
}
