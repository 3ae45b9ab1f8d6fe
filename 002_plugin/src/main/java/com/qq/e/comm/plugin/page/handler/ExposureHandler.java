package com.qq.e.comm.plugin.page.handler;

/** The exposure requests of a page ad's page, handled as controller.handler.ExposureHandler does. */
public final class ExposureHandler extends com.qq.e.comm.plugin.controller.handler.ExposureHandler implements MessageHandler {
    private static final ExposureHandler INSTANCE = new ExposureHandler();

    private ExposureHandler() {
    }

    public static ExposureHandler getInstance() {
        return INSTANCE;
    }
}
