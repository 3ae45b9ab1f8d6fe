// Stand-in for the GDT ad SDK's logger (an ad service is not rebuilt): writes to the Android log
// under the SDK's tag.
package com.qq.e.comm.util;

import android.util.Log;

public final class GDTLogger {
    private static final String TAG = "gdt_mob_log";

    private GDTLogger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void report(String msg) {
        Log.e(TAG, msg);
    }

    public static void report(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
