// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// The uploader's configuration and its builder.
package com.qiniu.android.c;

import com.qiniu.android.a.ServiceAddress;

public class a_2 {
    public final ServiceAddress a;
    public final ServiceAddress b;
    public final com.qiniu.android.c.a.a_2 c;
    public final g d;
    public final int f;
    public final int g;
    public final int h;
    public final int i;

    a_2(a_3 builder) {
        a = builder.a;
        b = builder.b_3;
        c = builder.c;
        d = builder.d;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        i = builder.i;
    }

    /** Builds a configuration: hosts, resume recorder and key generator, chunk size, threshold, timeouts. */
    public static class a_3 {
        public ServiceAddress a;
        public ServiceAddress b_3;
        public com.qiniu.android.c.a.a_2 c;
        public g d;
        public int f = 256 * 1024;
        public int g = 512 * 1024;
        public int h = 10;
        public int i = 60;

        public a_2 a() {
            return new a_2(this);
        }
    }
}
