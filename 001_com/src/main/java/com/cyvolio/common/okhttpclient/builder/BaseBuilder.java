/*
 * Fluent setup for a request that each subclass creates in its constructor. Every setter writes
 * into that request and returns this, and execute passes the request to NetManager's network
 * actor.
 */
package com.cyvolio.common.okhttpclient.builder;

import com.cyvolio.common.okhttpclient.NetManager;
import com.cyvolio.common.okhttpclient.Response;
import com.cyvolio.common.okhttpclient.request.Request;

import java.util.Map;

public class BaseBuilder {
    Request request;

    /**
     * Each entry is put into the request's own parameter map, so a repeated key overwrites the
     * earlier value; a null map is ignored.
     */
    public BaseBuilder addParames(Map<String, String> params) {
        if (params != null) {
            for (String key : params.keySet()) {
                request.getParams().put(key, params.get(key));
            }
        }
        return this;
    }

    public BaseBuilder addListener(Response.Listener listener) {
        request.setListener(listener);
        return this;
    }

    public BaseBuilder url(String url) {
        request.setUrl(url);
        return this;
    }

    /**
     * 设置Header
     */
    public BaseBuilder addHeader(Map<String, String> headers) {
        request.setHeader(headers);
        return this;
    }

    public void execute() {
        NetManager.getInstance().getNetworkActor().sendRequest(request);
    }
}
