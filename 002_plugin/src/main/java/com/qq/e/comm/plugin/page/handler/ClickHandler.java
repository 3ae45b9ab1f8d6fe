package com.qq.e.comm.plugin.page.handler;

/** The click requests of a page ad's page, handled as controller.handler.ClickHandler does. */
public final class ClickHandler extends com.qq.e.comm.plugin.controller.handler.ClickHandler implements MessageHandler {
    private static final ClickHandler INSTANCE = new ClickHandler();

    private ClickHandler() {
    }

    public static ClickHandler getInstance() {
        return INSTANCE;
    }
}
