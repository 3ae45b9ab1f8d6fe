package com.cyvolio.downloadprovider.base;

import com.cyvolio.downloadprovider.util.DebugLog;

/** The debug log under the name the open-with screen uses. */
public class Logger {

    public static void log(String tag, String msg) {
        DebugLog.log(tag, msg);
    }
}
