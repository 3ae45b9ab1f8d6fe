package com.qq.e.comm.plugin.page.handler;

import com.qq.e.comm.plugin.controller.handler.PluginHandler;

/** A handler of a page ad's page requests. */
public interface MessageHandler extends PluginHandler {
}
