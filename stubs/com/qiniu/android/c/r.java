// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// The upload manager: a configuration and its HTTP client.
package com.qiniu.android.c;

import com.qiniu.android.b.b;

public class r {
    public final a_2 a;
    public final b b;

    public r(a_2 config) {
        a = config;
        b = new b();
    }
}
