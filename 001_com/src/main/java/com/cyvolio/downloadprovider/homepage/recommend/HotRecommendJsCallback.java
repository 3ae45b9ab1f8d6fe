package com.cyvolio.downloadprovider.homepage.recommend;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.cyvolio.downloadprovider.util.JsCallbackHelper;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

import org.json.JSONException;
import org.json.JSONObject;

/** The hot list page's calls: a resource the page hands over ({"url": ...}) opens in the browser. */
class HotRecommendJsCallback implements JsCallbackHelper.MessageCallback {
    private final HotRecommendFragment fragment;

    HotRecommendJsCallback(HotRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || !(msg.obj instanceof String)) {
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
