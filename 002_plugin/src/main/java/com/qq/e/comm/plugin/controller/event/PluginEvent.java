package com.qq.e.comm.plugin.controller.event;

import org.json.JSONObject;

/** An ad event and its values (an empty object when it has none). */
public class PluginEvent {
    private final AdEventType type;
    private final JSONObject params;

    public PluginEvent(AdEventType type, JSONObject params) {
        this.type = type;
        this.params = params == null ? new JSONObject() : params;
    }

    public AdEventType getType() {
        return type;
    }

    public JSONObject getParams() {
        return params;
    }
}
