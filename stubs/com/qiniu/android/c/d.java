// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// Passes the bytes sent of a form upload on as a fraction to the upload's progress handler.
package com.qiniu.android.c;

public class d {
    final u options;
    final String key;

    public d(u options, String key) {
        this.options = options;
        this.key = key;
    }

    public void onProgress(long bytesWritten, long totalSize) {
        if (options.d != null && totalSize > 0) {
            options.d.progress(key, (double) bytesWritten / totalSize);
        }
    }
}
