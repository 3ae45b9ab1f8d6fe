package com.qq.e.comm.plugin.webview.bridge;

import org.json.JSONObject;

/** A request of the ad page to the plug-in: the service and its action, their values, and the id its result goes back under. */
public final class PluginRequest {
    private final String service;
    private final String action;
    private final JSONObject params;
    private final String callbackId;

    public PluginRequest(String service, String action, JSONObject params, String callbackId) {
        this.service = service;
        this.action = action;
        this.params = params == null ? new JSONObject() : params;
        this.callbackId = callbackId;
    }

    public String getService() {
        return service;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParams() {
        return params;
    }

    public String getCallbackId() {
        return callbackId;
    }
}
