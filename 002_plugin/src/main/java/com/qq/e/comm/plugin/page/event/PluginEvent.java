package com.qq.e.comm.plugin.page.event;

import com.qq.e.comm.plugin.controller.event.AdEventType;

import org.json.JSONObject;

/** A page ad's life event; its values are its data. */
public final class PluginEvent extends com.qq.e.comm.plugin.controller.event.PluginEvent {
    public PluginEvent(AdEventType type, JSONObject data) {
        super(type, data);
    }

    public JSONObject getData() {
        return getParams();
    }
}
