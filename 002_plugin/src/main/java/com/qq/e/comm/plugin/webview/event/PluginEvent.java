package com.qq.e.comm.plugin.webview.event;

import org.json.JSONObject;

/** An ad event and its values. */
public final class PluginEvent {
    private final AdEventType type;
    private final JSONObject params;

    public PluginEvent(AdEventType type, JSONObject params) {
        this.type = type;
        this.params = params;
    }

    public AdEventType getType() {
        return type;
    }

    public JSONObject getParams() {
        return params;
    }
}
