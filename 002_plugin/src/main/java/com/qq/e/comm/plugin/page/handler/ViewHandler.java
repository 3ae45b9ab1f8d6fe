package com.qq.e.comm.plugin.page.handler;

/** The view requests of a page ad's page, handled as controller.handler.ViewHandler does. */
public final class ViewHandler extends com.qq.e.comm.plugin.controller.handler.ViewHandler implements MessageHandler {
    private static final ViewHandler INSTANCE = new ViewHandler();

    private ViewHandler() {
    }

    public static ViewHandler getInstance() {
        return INSTANCE;
    }
}
