package com.qq.e.comm.plugin.controller.handler;

import com.qq.e.comm.plugin.controller.event.AdEventType;
import com.qq.e.comm.plugin.controller.event.PluginEvent;
import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;

/**
 * The page's load: "succ" with the ad it got (kept as the controller's ad data), "ready" when the
 * ad is drawn, "fail" with the error code (no ad: 501), "resFail" when its picture can't be had.
 */
public class LoadHandler implements PluginHandler {
    private static final LoadHandler INSTANCE = new LoadHandler();

    protected LoadHandler() {
    }

    public static LoadHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(AdController controller, PluginRequest request) {
        String action = request.getAction();
        if ("succ".equals(action)) {
            controller.setAdData(request.getParams());
            controller.dispatchEvent(new PluginEvent(AdEventType.ADLoadSucc, request.getParams()));
        } else if ("ready".equals(action)) {
            controller.dispatchEvent(new PluginEvent(AdEventType.ADReady, request.getParams()));
        } else if ("fail".equals(action)) {
            controller.dispatchEvent(new PluginEvent(AdEventType.ADLoadFail, request.getParams()));
        } else if ("resFail".equals(action)) {
            controller.dispatchEvent(new PluginEvent(AdEventType.ResourceLoadFail, request.getParams()));
        }
    }

    @Override
    public String getName() {
        return "load";
    }
}
