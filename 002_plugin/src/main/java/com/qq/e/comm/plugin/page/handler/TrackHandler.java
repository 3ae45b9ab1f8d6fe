package com.qq.e.comm.plugin.page.handler;

import com.qq.e.comm.plugin.report.UrlReporter;
import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;

/** The page has the plug-in report a tracking address ("url"). */
public final class TrackHandler implements MessageHandler {
    private static final TrackHandler INSTANCE = new TrackHandler();

    private TrackHandler() {
    }

    public static TrackHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handle(AdController controller, PluginRequest request) {
        UrlReporter.send(request.getParams().optString("url"));
    }

    @Override
    public String getName() {
        return "track";
    }
}
