package com.qq.e.comm.plugin.controller.handler;

import com.qq.e.comm.plugin.controller.event.AdEventType;
import com.qq.e.comm.plugin.controller.event.PluginEvent;
import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;

/** The page's actions on the ad: "close" (its time is over, or its close control) closes the ad, "closePopup" its window. */
public class ActionHandler implements PluginHandler {
    private static final ActionHandler INSTANCE = new ActionHandler();

    protected ActionHandler() {
    }

    public static ActionHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(AdController controller, PluginRequest request) {
        if ("close".equals(request.getAction())) {
            controller.dispatchEvent(new PluginEvent(AdEventType.ADClosed, request.getParams()));
        } else if ("closePopup".equals(request.getAction())) {
            controller.dispatchEvent(new PluginEvent(AdEventType.PopupClosed, request.getParams()));
        }
    }

    @Override
    public String getName() {
        return "action";
    }
}
