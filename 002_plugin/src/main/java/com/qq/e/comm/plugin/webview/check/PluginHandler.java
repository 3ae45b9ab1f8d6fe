package com.qq.e.comm.plugin.webview.check;

import com.qq.e.comm.plugin.webview.AdController;
import com.qq.e.comm.plugin.webview.bridge.PluginRequest;

/** Handles the ad page's requests to one service (its name). */
public interface PluginHandler {
    void handle(AdController controller, PluginRequest request);

    String getName();
}
