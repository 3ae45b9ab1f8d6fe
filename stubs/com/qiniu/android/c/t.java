// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// Hands the failure of an invalid token to the completion handler.
package com.qiniu.android.c;

public class t implements Runnable {
    final o complete;
    final String key;
    final com.qiniu.android.b.r info;

    public t(r uploader, o complete, String key, com.qiniu.android.b.r info) {
        this.complete = complete;
        this.key = key;
        this.info = info;
    }

    @Override
    public void run() {
        complete.complete(key, info, null);
    }
}
