package com.qq.e.comm.plugin.controller.message;

import org.json.JSONObject;

/** A message of the plug-in to the ad page: its name and values. */
public class ActionMessage {
    private final String name;
    private final JSONObject params;

    public ActionMessage(String name, JSONObject params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public JSONObject getParams() {
        return params;
    }
}
