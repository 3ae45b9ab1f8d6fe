package com.qq.e.comm.plugin.webview;

/** How the ad pages are shown. */
public final class ControllerBuilder {
    private ControllerBuilder() {
    }

    /** False: the pages are shown by the system's web view, with no browser core of the plug-in's own. */
    public static boolean isTbsEmbedEnabled() {
        return false;
    }
}
