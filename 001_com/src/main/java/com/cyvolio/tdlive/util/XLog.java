package com.cyvolio.tdlive.util;

import android.util.Log;

/** The live screens' log, on android.util.Log under the caller's tag. */
public final class XLog {
    private static boolean enabled = true;

    private XLog() {
    }

    public static boolean enableLog() {
        return enabled;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void printStackTrace(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
