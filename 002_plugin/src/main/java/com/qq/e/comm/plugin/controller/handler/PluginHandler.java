package com.qq.e.comm.plugin.controller.handler;

/** A handler of the ad page's requests that a controller is given (see webview.check.PluginHandler). */
public interface PluginHandler extends com.qq.e.comm.plugin.webview.check.PluginHandler {
}
