package com.qq.e.comm.plugin.page.handler;

/** The action requests of a page ad's page, handled as controller.handler.ActionHandler does. */
public final class ActionHandler extends com.qq.e.comm.plugin.controller.handler.ActionHandler implements MessageHandler {
    private static final ActionHandler INSTANCE = new ActionHandler();

    private ActionHandler() {
    }

    public static ActionHandler getInstance() {
        return INSTANCE;
    }
}
