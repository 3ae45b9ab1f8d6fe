// Stand-in for the Bugly crash-report SDK (not served by a registry): a crash-report SDK, not
// rebuilt. A caught exception is written to the log instead of being sent to a server.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {

    public static void postCatchedException(Throwable e) {
        Log.w("CrashReport", "caught exception", e);
    }
}
