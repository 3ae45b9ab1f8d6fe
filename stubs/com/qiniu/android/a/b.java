// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// The upload zone: its main and backup hosts.
package com.qiniu.android.a;

public class b {
    public static final b a = new b(new ServiceAddress("http://upload.qiniu.com"),
            new ServiceAddress("http://up.qiniu.com"));
    public final ServiceAddress c;
    public final ServiceAddress d;

    public b(ServiceAddress up, ServiceAddress upBackup) {
        c = up;
        d = upBackup;
    }
}
