package com.cyvolio.downloadprovider.frame.novel.util;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Hands a novel list answer to the caller's callback as JSON (null when it is not JSON). */
final class NovelListLoadListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
    private final NovelClient client;
    private final NovelClient.OnFinishGetNovelListCallback callback;

    NovelListLoadListener(NovelClient client, NovelClient.OnFinishGetNovelListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
        JSONObject json = null;
        if (errCode == 0 && result instanceof byte[]) {
            try {
                json = new JSONObject(new String((byte[]) result, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                errCode = -1;
            }
        }
        if (callback != null) {
            callback.onFinishGetNovelList(json, errCode);
        }
    }
}
