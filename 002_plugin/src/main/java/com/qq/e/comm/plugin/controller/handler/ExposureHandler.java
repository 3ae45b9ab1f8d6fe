package com.qq.e.comm.plugin.controller.handler;

import com.qq.e.comm.plugin.controller.event.AdEventType;
import com.qq.e.comm.plugin.controller.event.PluginEvent;
import com.qq.e.comm.plugin.report.UrlReporter;
import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;

/** The page's ad was seen: its exposure address ("apurl") is reported and the ad gets the exposure event. */
public class ExposureHandler implements PluginHandler {
    private static final ExposureHandler INSTANCE = new ExposureHandler();

    protected ExposureHandler() {
    }

    public static ExposureHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(AdController controller, PluginRequest request) {
        UrlReporter.send(controller.getAdData().optString("apurl"));
        controller.dispatchEvent(new PluginEvent(AdEventType.Exposured, request.getParams()));
    }

    @Override
    public String getName() {
        return "exposure";
    }
}
