package com.cyvolio.tdlive.util;

/** A module's log line ("ROOM-PUBLISH", the class, the text) through XLog. */
public final class Logger {
    private Logger() {
    }

    public static void log(String module, String tag, String msg) {
        XLog.d(module + "/" + tag, msg);
    }
}
