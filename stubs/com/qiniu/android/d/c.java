// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. Uploads go over HTTP to the upload host
// of the zone (the stand-in server, through the "dp.server" setting), which keeps the file.
// The form fields of a multipart upload.
package com.qiniu.android.d;

import java.util.HashMap;
import java.util.Map;

public class c {
    public final Map<String, Object> a = new HashMap<String, Object>();

    public void a(String key, Object value) {
        a.put(key, value);
    }
}
