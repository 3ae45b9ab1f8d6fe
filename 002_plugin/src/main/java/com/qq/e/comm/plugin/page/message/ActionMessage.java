package com.qq.e.comm.plugin.page.message;

import org.json.JSONObject;

/** A message of the plug-in to a page ad's page (see controller.message.ActionMessage). */
public final class ActionMessage extends com.qq.e.comm.plugin.controller.message.ActionMessage {
    public ActionMessage(String name, JSONObject params) {
        super(name, params);
    }
}
