// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. No upload server is reached here: every
// upload answers failure through the completion handler.
// The upload zone: its main and backup hosts.
package com.qiniu.android.a;

public class b {
    public static final b a = new b(new ServiceAddress("http://upload.qiniu.invalid"),
            new ServiceAddress("http://up.qiniu.invalid"));
    public final ServiceAddress c;
    public final ServiceAddress d;

    public b(ServiceAddress up, ServiceAddress upBackup) {
        c = up;
        d = upBackup;
    }
}
