// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// Hands a failure found before any request to the completion handler.
package com.qiniu.android.c;

import com.qiniu.android.b.r;

public class s implements Runnable {
    final o complete;
    final String key;
    final r info;

    public s(o complete, String key, r info) {
        this.complete = complete;
        this.key = key;
        this.info = info;
    }

    @Override
    public void run() {
        complete.complete(key, info, null);
    }
}
