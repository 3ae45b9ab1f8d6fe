// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android; the version that its caller uses is
// not served by a registry), named as its caller names it. No upload server is reached here: every
// upload answers failure through the completion handler.
// The HTTP client of the uploader. No upload server can be reached here, so each post answers a
// network failure at once.
package com.qiniu.android.b;

import com.qiniu.android.c.d;
import com.qiniu.android.c.e;

public class b {
    /** The status of a request that could not reach its server. */
    public static final int NETWORK_ERROR = -1;

    public void a(String url, n args, d progressHandler, e completionHandler,
            com.qiniu.android.c.n cancellation) {
        String host = java.net.URI.create(url).getHost();
        completionHandler.complete(new r(null, NETWORK_ERROR, "", "", "", host, "", "", -1, 0,
                "no upload server"), null);
    }
}
