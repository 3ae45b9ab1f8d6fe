// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// Runs a task on the main thread.
package com.qiniu.android.d;

import android.os.Handler;
import android.os.Looper;

public class a_2 {

    public static void a(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
