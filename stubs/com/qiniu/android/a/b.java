// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// The upload zone: its main and backup hosts. The default zone's hosts are the stand-in server's
// "upload.qiniu.com" and "up.qiniu.com" on the machine that the "dp.server" setting names.
package com.qiniu.android.a;

public class b {
    public static final b a = new b(new ServiceAddress(standIn("upload.qiniu.com")),
            new ServiceAddress(standIn("up.qiniu.com")));
    public final ServiceAddress c;
    public final ServiceAddress d;

    public b(ServiceAddress up, ServiceAddress upBackup) {
        c = up;
        d = upBackup;
    }

    private static String standIn(String host) {
        return "http://" + System.getProperty("dp.server", "127.0.0.1:18095") + "/" + host;
    }
}
