package com.qq.e.comm.plugin.page.handler;

/** The load requests of a page ad's page, handled as controller.handler.LoadHandler does. */
public final class LoadHandler extends com.qq.e.comm.plugin.controller.handler.LoadHandler implements MessageHandler {
    private static final LoadHandler INSTANCE = new LoadHandler();

    private LoadHandler() {
    }

    public static LoadHandler getInstance() {
        return INSTANCE;
    }
}
