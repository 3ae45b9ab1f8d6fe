package com.cyvolio.downloadprovider.web;

import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.util.List;
import java.util.Map;

/** Hands the white list answer (the body as text, null on failure) to the query's callback. */
public class WhiteListCompleteListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
    private final BrowserUrlCollectClient.OnFinishGetWhiteListCallback callback;

    public WhiteListCompleteListener(BrowserUrlCollectClient client,
            BrowserUrlCollectClient.OnFinishGetWhiteListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(int errCode, Object result, Map<String, List<String>> headers, BpDataLoader loader) {
        String body = (errCode == 0 && result instanceof byte[]) ? new String((byte[]) result) : null;
        if (callback != null) {
            callback.onFinishGetWhiteList(errCode, body);
        }
    }
}
