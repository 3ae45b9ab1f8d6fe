package com.cyvolio.downloadprovider.model.protocol.j;

import android.os.Handler;

import com.cyvolio.downloadprovider.model.protocol.ProtocolClient;

/**
 * The browser asks the server about a typed address before it loads it: the answer
 * (ProtocolClient.MSG_URL_QUERY) goes to the handler.
 */
public class BrowseTaskRequest {
    private final Handler handler;
    private final Object userData;

    public BrowseTaskRequest(Handler handler, Object userData) {
        this.handler = handler;
        this.userData = userData;
    }

    public int send(String url) {
        return ProtocolClient.getInstance().queryUrlInfo(url, handler, userData);
    }
}
