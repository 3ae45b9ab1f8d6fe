// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// Ends a form upload: hands the answer to the upload's completion handler on the main thread.
package com.qiniu.android.c;

import com.qiniu.android.b.b;
import com.qiniu.android.b.r;

import org.json.JSONObject;

public class e {
    final String key;
    final o complete;

    public e(u options, String key, o complete, q token, a_2 config, b client, com.qiniu.android.b.n args,
            d progress) {
        this.key = key;
        this.complete = complete;
    }

    public void complete(final r info, final JSONObject response) {
        com.qiniu.android.d.a_2.a(new Runnable() {
            @Override
            public void run() {
                complete.complete(key, info, response);
            }
        });
    }
}
