package com.cyvolio.tdlive.util;

/** A module's log line ("ROOM-PUBLISH", the class, the text) through XLog. */
public final class Logger {
    private Logger() {
    }

    /** A line that is also shown as a warning when important. */
    public static void log(String module, String tag, String msg, boolean important) {
        if (important) {
            XLog.w(module + "/" + tag, msg);
        } else {
            log(module, tag, msg);
        }
    }

    public static void log(String module, String tag, String msg) {
        XLog.d(module + "/" + tag, msg);
    }
}
