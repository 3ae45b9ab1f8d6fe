// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. No upload server is reached here: every
// upload answers failure through the completion handler.
// Told when an upload ends.
package com.qiniu.android.c;

import com.qiniu.android.b.r;

import org.json.JSONObject;

public interface o {
    void complete(String key, r info, JSONObject response);
}
