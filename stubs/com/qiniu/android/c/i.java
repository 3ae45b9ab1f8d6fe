// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. No upload server is reached here: every
// upload answers failure through the completion handler.
// A chunked upload. No upload server is reached here: it answers a network failure.
package com.qiniu.android.c;

import com.qiniu.android.b.b;

import java.io.File;

public class i implements Runnable {
    final o complete;
    final String key;

    public i(b client, a_2 config, File file, String key, q token, o complete, u options, String recordKey) {
        this.complete = complete;
        this.key = key;
    }

    @Override
    public void run() {
        complete.complete(key, new com.qiniu.android.b.r(null, b.NETWORK_ERROR, "", "", "", "", "", "", -1, 0,
                "no upload server"), null);
    }
}
