// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// The options of one upload: form fields, MIME type, CRC check, progress and cancellation.
package com.qiniu.android.c;

import java.util.HashMap;
import java.util.Map;

public class u {
    public final Map<String, String> a = new HashMap<String, String>();
    public final String b;
    public final boolean c;
    public final p d;
    public final n e;

    public u(String mimeType, p progressHandler, n cancellationSignal) {
        b = mimeType;
        c = false;
        d = progressHandler;
        e = cancellationSignal;
    }
}
